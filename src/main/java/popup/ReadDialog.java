package popup;

import android.app.Activity;
import android.app.Dialog;

/** A dialog the reader shows over the book; it belongs to the reader activity. */
public class ReadDialog extends Dialog {

    public ReadDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }
}
