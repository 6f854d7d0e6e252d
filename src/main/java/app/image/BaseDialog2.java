package app.image;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.read.R;

/**
 * Base of the app's simple dialogs: the app's dialog theme (no title, transparent frame); views
 * given this dialog as their click listener reach {@link #onClick}, which subclasses override.
 */
public class BaseDialog2 extends Dialog implements View.OnClickListener {

    public BaseDialog2(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }

    @Override
    public void onClick(View v) {
    }

    /** With true the dialog's window fills the whole screen instead of wrapping its content. */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
