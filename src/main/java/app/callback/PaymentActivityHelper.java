/*
 * Provides one shared holder for payment-activity state. It reads prize and task data from a view
 * model bound to an activity, and keeps per-user and per-chapter flags and deadlines in an MMKV
 * store named action_payment. Until bindViewModel runs, refresh does nothing and getPrizeInfo
 * returns an empty ActivityPrizeInfo.
 */
package app.callback;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.OnGoingActivity;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.viewmodel.BaseViewModel;
import com.torbedor.read.kt.viewmodel.PaymentHistoryViewModel;

import java.util.ArrayList;

public class PaymentActivityHelper {

    public PaymentHistoryViewModel viewModel;

    /**
     * 唤起来源
     */
    public String source = "";

    public PaymentActivityHelper() {
    }

    /**
     * 懒加载
     */
    public static class InstanceHolder {
        /**
         * The instance is created when this holder class is first loaded.
         */
        public static PaymentActivityHelper INSTANCE = new PaymentActivityHelper();

        public static PaymentActivityHelper getInstance() {
            return INSTANCE;
        }
    }

    public static PaymentActivityHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void refresh() {
        if (viewModel != null) {
            viewModel.fetchActivityPrize();
        }
    }

    public ReceivePrize getReceivePrize() {
        ActivityPrizeInfo activityPrizeInfo = getPrizeInfo();
        if (activityPrizeInfo != null) {
            return activityPrizeInfo.getReceivePrize();
        }
        return null;
    }

    /**
     * 检查有没有进行中的活动
     */
    public boolean checkOngoing() {
        ActivityPrizeInfo info = getPrizeInfo();
        if (info != null) {
            OnGoingActivity onGoingActivity = info.getOnGoingActivity();
            if (onGoingActivity != null) {
                ArrayList<Task> list = onGoingActivity.getTaskList();
                // Returns true only when the ongoing activity has at least one task.
                if (list != null && list.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public ActivityPrizeInfo getPrizeInfo() {
        BaseViewModel model = viewModel;
        // Without a bound view model, this returns a new info built from two nulls. With one, it
        // returns the view model's current value, which may still be null, so callers check for
        // null.
        if (model != null && model.getItem() != null) {
            return (ActivityPrizeInfo) viewModel.getItem().getValue();
        }
        return new ActivityPrizeInfo(null, null);
    }

    public void bindViewModel(FragmentActivityBase activityBase) {
        // ViewModelProvider scopes the view model to the given activity, so calling this again
        // with the same activity yields the same instance. The helper's reference is replaced on
        // each call.
        viewModel = new ViewModelProvider(activityBase).get(PaymentHistoryViewModel.class);
    }

    public Task getFirstTask() {
        Task task = null;
        ActivityPrizeInfo info = getPrizeInfo();
        OnGoingActivity activity = info != null ? info.getOnGoingActivity() : null;
        if (activity != null) {
            ArrayList<Task> list = activity.getTaskList();
            if (list != null && list.size() > 0) {
                task = list.get(0);
            }
        }
        return task;
    }

    private final static String KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_ = "KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_";

    public static void markRetentionDialogShown(int source) {
        // The key joins the prefix, the account user name and the source, so the flag is kept per
        // user and per source, e.g. prefix + "u1" + "_" + 3.
        MMKV.mmkvWithID("action_payment")
                .encode(KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_ + Account.getInstance().getUserName() + "_" + source, true);
    }

    public static boolean isRetentionDialogShown(int source) {
        return MMKV.mmkvWithID("action_payment")
                .decodeBool(KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_ + Account.getInstance().getUserName() + "_" + source, false);
    }

    public static long getFirstPaymentTime(int chapterId) {
        // Returns the stored deadline in epoch seconds, or 0 when none is stored for the chapter.
        // Unlike the dialog flag, this key does not include the user.
        return MMKV.mmkvWithID("action_payment")
                .decodeLong("KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER_" + chapterId, 0L);
    }

    public static Long getRemainingSeconds(int chapterId) {
        // Gives the seconds left until the deadline: a stored 1600 with now at 1300 gives 300. A
        // passed deadline gives a negative value, and an unset one gives minus the current time.
        return getFirstPaymentTime(chapterId) - (System.currentTimeMillis() / 1000);
    }

    public static void setFirsttTime(int chapterId, int leftTime) {
        // Stores now plus leftTime in epoch seconds, so getRemainingSeconds counts down from
        // leftTime.
        MMKV.mmkvWithID("action_payment")
                .encode("KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER_" + chapterId, (System.currentTimeMillis() / 1000) + leftTime);
    }
}
