/*
 * Shows a cancelable dialog that inflates one fixed layout and closes when any part of that layout
 * is tapped. showAdLinePay sets the content and displays it in a single call.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

import com.torbedor.read.R;

public class AdLinePayDialog extends BaseDialog2 {
    public Context context;

    public AdLinePayDialog(Context context) {
        super(context);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_style);
        }
        setCancelable(true);
    }

    private void setLayout(@LayoutRes int id) {
        View view = View.inflate(getContext(), id, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        show();
    }

    @Override
    public void onClick(View v) {
        cancel();
    }

    @Override
    public void show() {
        // A context that is not an Activity, or an Activity that is finishing, turns show into a
        // silent no-op, so showAdLinePay would inflate the layout without displaying it.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            super.show();
        }
    }

    public void showAdLinePay() {
        setLayout(R.layout.dialog_ad_line_pay);
    }
}
