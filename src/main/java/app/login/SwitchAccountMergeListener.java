/*
 * Processes the HTTP reply to an account-merge request for an activity host and wakes any thread
 * waiting on the host's lock. Only event ids 0 and 5 are handled. Every failure (request error,
 * non-zero code, non-zero body result or parse exception) passes false to setMergeConfirmed,
 * passes true to setLoginPending for host.activity and calls notifyAll on the lock; all except the
 * exception path also show a toast and track login_merge_failure. On success a dialog is posted
 * through the application handler, and the flag updates and notify wait for its callback. The
 * steps match MailMergeResultListener, with the activity used where that class uses the fragment.
 */
package app.login;

import com.torbedor.iReader.account.Login.ui.LoginBaseActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import app.dialog2.DialogController;

import org.json.JSONObject;

public class SwitchAccountMergeListener implements OnHttpsEventCacheListener {

    /**
     * Sent as the "c" tracking value, except in login_merge_end, which sends userName there.
     */
    public final String account;

    public final String userName;
    /**
     * Supplies the activity used for strings, for the dialog and for setLoginPending, as well as
     * the lock object passed to notifyAll.
     */
    public final LoginBaseActivity.AccountSwitchListener host;

    public SwitchAccountMergeListener(LoginBaseActivity.AccountSwitchListener callbacks, String account, String userName) {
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
                    new String[]{account, host.activity.getString(R.string.login_msg_switch_account_merge_error), userName});
            // The flags are updated before notifyAll, so a thread woken from the lock sees them.
            LoginBaseActivity.AccountSwitchListener.setMergeConfirmed(host, false);
            LoginBaseActivity.setLoginPending(host.activity, true);
            // The lock must be held to call notifyAll; without it IllegalMonitorStateException is
            // thrown.
            synchronized (LoginBaseActivity.AccountSwitchListener.getLock(host)) {
                LoginBaseActivity.AccountSwitchListener.getLock(host).notifyAll();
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
                // A missing or non-numeric code throws into the catch block.
                code = obj.getInt("code");
                JSONObject jsonBody = obj.optJSONObject("body");
                if (code == 0) {
                    // The -1 default makes an absent result a failure; a null body throws here
                    // into the catch block.
                    int result = jsonBody.optInt("result", -1);
                    if (result != 0) {
                        APP.showToast(R.string.login_msg_switch_account_merge_error);
                        APP.trackEvent(1, "login", "login_merge_failure",
                                new String[]{"c", "msg", "n"},
                                new String[]{account, host.activity.getString(R.string.login_msg_switch_account_merge_error), userName});
                        LoginBaseActivity.AccountSwitchListener.setMergeConfirmed(host, false);
                        LoginBaseActivity.setLoginPending(host.activity, true);
                        synchronized (LoginBaseActivity.AccountSwitchListener.getLock(host)) {
                            LoginBaseActivity.AccountSwitchListener.getLock(host).notifyAll();
                        }
                        return;
                    }
                    String msg = host.activity.getString(R.string.login_msg_switch_account_merge_success);
                    // The dialog is built inside a posted Runnable, so it is created on the
                    // handler's thread rather than the calling one.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            DialogController dialog = new DialogController();
                            dialog.setEventListener((event, data, extra, which) -> {
                                            // This lambda's data is the dialog's value, not the
                                            // HTTP data; it is cast to boolean. Because result is
                                            // 0 here, the branch below then overwrites the flag
                                            // with true.
                                            LoginBaseActivity.AccountSwitchListener.setMergeConfirmed(host, data != null && ((boolean) data));
                                            if (LoginBaseActivity.AccountSwitchListener.getLock(host) != null) {
                                                // 合并成功才更新
                                                if (result == 0) {
                                                    APP.trackEvent(0, "login", "login_merge_end",
                                                            new String[]{"c"},
                                                            new String[]{userName});
                                                    LoginBaseActivity.AccountSwitchListener.setMergeConfirmed(host, true);
                                                }
                                                // setLoginPending and notifyAll run only once the
                                                // dialog reports, and only then is the waiter
                                                // released.
                                                LoginBaseActivity.setLoginPending(host.activity, true);
                                                synchronized (LoginBaseActivity.AccountSwitchListener.getLock(host)) {
                                                    LoginBaseActivity.AccountSwitchListener.getLock(host).notifyAll();
                                                }
                                            }
                                        }
                            );
                            dialog.showMessage(host.activity, msg, "", R.array.ok);
                        }
                    });
                    // Recorded as soon as the dialog is posted, not when the user answers it.
                    APP.trackEvent(0, "login", "login_merge_success",
                            new String[]{"c", "n"},
                            new String[]{account, userName});
                } else {
                    // A non-zero code takes the same failure handling as a non-zero result.
                    APP.showToast(R.string.login_msg_switch_account_merge_error);
                    APP.trackEvent(1, "login", "login_merge_failure",
                            new String[]{"c", "msg", "n"},
                            new String[]{account, host.activity.getString(R.string.login_msg_switch_account_merge_error), userName});
                    LoginBaseActivity.AccountSwitchListener.setMergeConfirmed(host, false);
                    LoginBaseActivity.setLoginPending(host.activity, true);
                    synchronized (LoginBaseActivity.AccountSwitchListener.getLock(host)) {
                        LoginBaseActivity.AccountSwitchListener.getLock(host).notifyAll();
                    }
                }
            } catch (Exception e) {
                // Exceptions skip the toast and failure tracking but still update the flags and
                // notify, so the waiter is not left blocked.
                e.printStackTrace();
                LoginBaseActivity.AccountSwitchListener.setMergeConfirmed(host, false);
                LoginBaseActivity.setLoginPending(host.activity, true);
                synchronized (LoginBaseActivity.AccountSwitchListener.getLock(host)) {
                    LoginBaseActivity.AccountSwitchListener.getLock(host).notifyAll();
                }
            }
        }
    }

}
