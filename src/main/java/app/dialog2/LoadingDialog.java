package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torbedor.read.R;

/**
 * Button-less dialog with a spinner and a message line, shown while work runs.
 */
public class LoadingDialog extends AlertDialogBase {

    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context, int theme, int windowAnimations) {
        super(context, theme, windowAnimations);
    }

    public LoadingDialog(Context context, int theme, int windowAnimations, int gravity) {
        super(context, theme, windowAnimations, gravity);
    }

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int NULL) {
        super(context, cancelable, cancelListener, NULL);
    }

    /** Builds the spinner and message line, once. */
    public void initView() {
        if (messageView != null || context == null) {
            return;
        }
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        body.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        body.addView(messageView);
        setButtonVisibility(View.GONE);
        setCenterContent(body);
    }

    /** Told with the dialog's data when it is cancelled. */
    public void setDialogCallback(DialogCallback callback) {
        setCancelListener(callback);
    }

    /** Styled text, e.g. from Html.fromHtml. */
    public void setMessage(CharSequence message) {
        initView();
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessage(String message) {
        initView();
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessageRes(@StringRes int resId) {
        initView();
        if (messageView != null) {
            messageView.setText(resId);
        }
    }

    public void setMessageVisible(boolean visible) {
        initView();
        if (messageView != null) {
            messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
