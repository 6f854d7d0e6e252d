/*
 * When the delete prompt reports a true status, shows a progress dialog and asks the presenter to
 * empty notices: "1" for the first pager tab, "0" for any other.
 */
package app.message;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class DeleteClickListener implements Listener_CompoundChange {
    public final MessageCenterActivity activity;

    public DeleteClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View buttonView, CharSequence text, int index, Object status) {
        // The status is unboxed as a boolean, so it must be a non-null Boolean.
        if ((boolean) status) {
            APP.showProgressDialog(APP.getString(R.string.message_center_deleting_text));
            activity.presenter.emptyNotices((activity.viewPager.getCurrentItem() == 0 ? "1" : "0"));
        }
    }
}
