/*
 * Handles the HTTP reply to an account-merge request and passes the outcome back to whatever
 * thread waits on the host's lock. Only event ids 0 and 5 are acted on. Each failure passes false
 * to setMergeConfirmed, passes true to setAccountSwitchConfirmed on the host's fragment and calls
 * notifyAll on the lock; every failure except a parse exception also shows a toast and tracks
 * login_merge_failure. A successful reply instead posts a dialog through the application handler,
 * and the flag updates and notify happen only in that dialog's callback.
 */
package app.login;

import com.torbedor.iReader.account.Login.ui.AccountSwitchListener;
import com.torbedor.iReader.account.Login.ui.LoginMailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import app.dialog2.DialogController;

import org.json.JSONObject;

public class MailMergeResultListener implements OnHttpsEventCacheListener {

    /**
     * Sent as the "c" tracking value, except in login_merge_end, which sends userName there.
     */
    public final String account;

    /**
     * Sent as the "n" tracking value; host supplies the fragment, the merge flag and the lock.
     */
    public final String userName;
    public final AccountSwitchListener host;

    public MailMergeResultListener(AccountSwitchListener callbacks, String account, String userName) {
        host = callbacks;
        this.account = account;
        this.userName = userName;
    }

    @Override
    public void onHttpEvent(boolean isTimeOut, int eventId, Object data) {
        // 0：请求失败
        if (eventId == 0) {
            APP.showToast(R.string.login_msg_switch_account_merge_error);
            APP.trackEvent(1, "login", "login_merge_failure",
                    new String[]{"c", "msg", "n"},
                    new String[]{account, host.fragment.getString(R.string.login_msg_switch_account_merge_error), userName});
            // The flags are set before notifyAll, so a thread woken from the lock sees the new
            // values.
            AccountSwitchListener.setMergeConfirmed(host, false);
            LoginMailFragment.setAccountSwitchConfirmed(host.fragment, true);
            // notifyAll must be called while holding this same lock object, otherwise
            // IllegalMonitorStateException is thrown.
            synchronized (AccountSwitchListener.getLock(host)) {
                AccountSwitchListener.getLock(host).notifyAll();
            }
            return;
        }

        // 5：收到服务器返回
        if (eventId == 5) {
            try {
                String strFromNET;
                int code;
                strFromNET = (String) data;
                JSONObject obj = null;
                obj = new JSONObject(strFromNET);
                // getInt throws if code is missing or not numeric, which sends control to the
                // catch block below.
                code = obj.getInt("code");
                JSONObject jsonBody = obj.optJSONObject("body");
                if (code == 0) {
                    // A missing body leaves jsonBody null, so this call throws into the catch
                    // block; an absent result defaults to -1 and counts as a failure.
                    int result = jsonBody.optInt("result", -1);
                    if (result != 0) {
                        APP.showToast(R.string.login_msg_switch_account_merge_error);
                        APP.trackEvent(1, "login", "login_merge_failure",
                                new String[]{"c", "msg", "n"},
                                new String[]{account, host.fragment.getString(R.string.login_msg_switch_account_merge_error), userName});
                        AccountSwitchListener.setMergeConfirmed(host, false);
                        LoginMailFragment.setAccountSwitchConfirmed(host.fragment, true);
                        synchronized (AccountSwitchListener.getLock(host)) {
                            AccountSwitchListener.getLock(host).notifyAll();
                        }
                        return;
                    }
                    // On this success path the waiter is released only from the dialog callback,
                    // so it stays blocked until the dialog reports an event.
                    String msg = host.fragment.getString(R.string.login_msg_switch_account_merge_success);
                    IreaderApplication.getInstance().getHandler().post(() -> {
                        DialogController dialog = new DialogController();
                        dialog.setEventListener((event, confirmData, extra, which) -> {
                            // The flag first takes the dialog's boolean. Because result is 0 on
                            // this path, the branch below then sets it to true after tracking
                            // login_merge_end.
                            AccountSwitchListener.setMergeConfirmed(host, confirmData != null && ((boolean) confirmData));
                            // If getLock returns null, only the first flag update above takes
                            // effect; neither the second update nor the notify runs.
                            if (AccountSwitchListener.getLock(host) != null) {
                                // 合并成功才更新
                                if (result == 0) {
                                    APP.trackEvent(0, "login", "login_merge_end",
                                            new String[]{"c"},
                                            new String[]{userName});
                                    AccountSwitchListener.setMergeConfirmed(host, true);
                                }
                                LoginMailFragment.setAccountSwitchConfirmed(host.fragment, true);
                                synchronized (AccountSwitchListener.getLock(host)) {
                                    AccountSwitchListener.getLock(host).notifyAll();
                                }
                            }
                        });
                        dialog.showMessage(host.fragment.getActivity(), msg, "", R.array.ok);
                    });
                    // This is tracked straight after posting, before the user has answered the
                    // dialog.
                    APP.trackEvent(0, "login", "login_merge_success",
                            new String[]{"c", "n"},
                            new String[]{account, userName});
                } else {
                    // A non-zero top-level code gets the same handling as a non-zero body result.
                    APP.showToast(R.string.login_msg_switch_account_merge_error);
                    APP.trackEvent(1, "login", "login_merge_failure",
                            new String[]{"c", "msg", "n"},
                            new String[]{account, host.fragment.getString(R.string.login_msg_switch_account_merge_error), userName});
                    AccountSwitchListener.setMergeConfirmed(host, false);
                    LoginMailFragment.setAccountSwitchConfirmed(host.fragment, true);
                    synchronized (AccountSwitchListener.getLock(host)) {
                        AccountSwitchListener.getLock(host).notifyAll();
                    }
                }
            } catch (Exception e) {
                // Parse or cast failures, such as data that is not a String, skip the toast and
                // tracking but still clear the merge flag and release the waiter.
                e.printStackTrace();
                AccountSwitchListener.setMergeConfirmed(host, false);
                LoginMailFragment.setAccountSwitchConfirmed(host.fragment, true);
                synchronized (AccountSwitchListener.getLock(host)) {
                    AccountSwitchListener.getLock(host).notifyAll();
                }
            }
        }

    }

}
