package recall;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.torbedor.read.R;

/**
 * Asks a user who leaves the recharge page without topping up whether to stay. Leaving finishes
 * the page; config says whether the page may still ask (PageHelper allows it once per visit).
 */
public class RecallDialog {

    public static final Config config = new Config();

    public final Activity activity;

    public RecallDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.recall_leave_title)
                .setMessage(R.string.recall_leave_message)
                .setPositiveButton(R.string.top_up_now, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.recall_leave_button, (dialog, which) -> activity.finish())
                .show();
    }

    public static class Config {
        private boolean showEnabled;

        public boolean isShowEnabled() {
            return showEnabled;
        }

        public void setShowEnabled(boolean showEnabled) {
            this.showEnabled = showEnabled;
        }
    }
}
