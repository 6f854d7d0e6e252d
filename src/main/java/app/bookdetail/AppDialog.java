/*
 * Gives GroupButtonDialog five constructors in this package, each passing its arguments unchanged
 * to the matching superclass constructor and adding no behaviour of its own.
 */
package app.bookdetail;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog2.GroupButtonDialog;

public class AppDialog extends GroupButtonDialog {

    public AppDialog(Context context)
    {
        super(context);
    }

    public AppDialog(Context context,
                     int theme)
    {
        super(context, theme);
    }

    public AppDialog(Context context,
                     int theme,
                     int buttonGroup)
    {
        super(context, theme, buttonGroup);
    }

    public AppDialog(Context context,
                     int theme,
                     int buttonGroup,
                     int listenerGroup)
    {
        super(context, theme, buttonGroup, listenerGroup);
    }

    /**
     * Only this form takes the cancelable flag and cancel listener in place of a theme; both go
     * straight to the superclass.
     */
    public AppDialog(Context context,
                     boolean cancelable,
                     DialogInterface.OnCancelListener cancelListener,
                     int buttonGroup)
    {
        super(context, cancelable, cancelListener, buttonGroup);
    }
}
