/*
 * Decides, during a login, whether the cached account may be replaced by the account just logged
 * in. onBeforeAccountChange returns true at once when there is no cached user, when the names
 * match, or when mergeCapacity is outside 0–3. Otherwise it registers a dialog listener on the
 * fragment's activity and sends a message to the fragment's handler to show the choice. It then
 * blocks the calling thread on lock until notified. The dialog listener either starts an asset
 * merge request, passing this listener on, or records the refusal on the fragment and wakes the
 * waiting thread.
 */
package com.torbedor.iReader.account.Login.ui;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.account.auth.AccountChangeListener;
import app.login.MailMergeResultListener;
import app.stats.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class AccountSwitchListener implements AccountChangeListener {
    public final LoginMailFragment fragment;
    /**
     * Monitor that the login thread waits on. The refusal branch notifies it, and getLock exposes
     * it to other classes.
     */
    public final Object lock;

    /**
     * Value returned after the wait. It is written by the dialog listener, by the default switch
     * case and by setMergeConfirmed.
     */
    public boolean mergeConfirmed;

    public AccountSwitchListener(LoginMailFragment fragment) {
        this.fragment = fragment;
        this.lock = new Object();
    }

    public static boolean setMergeConfirmed(AccountSwitchListener listener, boolean mergeConfirmed) {
        listener.mergeConfirmed = mergeConfirmed;
        return mergeConfirmed;
    }

    public static Object getLock(AccountSwitchListener listener) {
        return listener.lock;
    }

    @Override
    public boolean onBeforeAccountChange(String cacheUserName, String loginUserName, int mergeCapacity) {
        if (TextUtils.isEmpty(cacheUserName)) {
            // 当前没有缓存账号，直接信任本次登陆
            return true;
        }

        if (cacheUserName.equals(loginUserName)) {
            // 用户名相同，直接信任本次登陆
            return true;
        }

        {
            Map<String, String> params = new HashMap<>();
            params.put("c", cacheUserName);
            params.put("n", loginUserName);
            EventLogger.logInfo(EventLogger.EventChannel.LOGIN.name(), "r_change", params);
        }

        String loginAccount = fragment.getString(R.string.login_msg_switch_account);
        loginAccount = String.format(loginAccount, loginUserName);

        FragmentActivityBase activity = fragment.mailActivity;
        // Without the mail activity no dialog can be shown, so the account change is refused.
        if (activity == null) {
            return false;
        }

        String btnText1 = "";
        String btnText2;
        int mode;
        // The listener is registered before the switch, so it is already set even when the default
        // case returns without showing a dialog. A null obj counts as a refusal.
        activity.setDialogEventListener((whichDialog, obj, result, whichButton) -> {
            mergeConfirmed = obj == null ? false : (Boolean) obj;
            if (mergeConfirmed) {
                APP.trackEvent(0,"login", "login_merge_start", new String[]{"c", "n"}, new String[]{cacheUserName, loginUserName});
                String mergeAccount = "https://api.bookapp.example/user/asset/merge?visitorUser=" + Uri.encode(cacheUserName)
                        + "&securityUser=" + Uri.encode(loginUserName);
                // The merge branch does not notify lock here. It hands this listener to
                // MailMergeResultListener together with both user names.
                RequestUtil.onGetData(false, mergeAccount, new MailMergeResultListener(this, cacheUserName, loginUserName));
            } else {
                // On refusal, the fragment records that the switch was answered, which changes how
                // its login callback reports an empty error message. The waiting thread is then
                // woken.
                LoginMailFragment.setAccountSwitchConfirmed(fragment, true);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }, null);

        // Example: capacity 0 gives two buttons, the switch text and the limit1 text, in cancel/ok
        // mode. Capacity 1, 2 or 3 gives one limit text in ok-only mode and leaves the first text
        // empty. Any other value, such as 4, returns true with no dialog.
        switch (mergeCapacity){
            case 0:
                btnText1 = fragment.getString(R.string.switch_account);
                btnText2 = fragment.getString(R.string.login_msg_switch_account_merge_limit1);
                mode = R.array.alert_cancel_and_ok;
                break;
            case 1:
                btnText2 = fragment.getString(R.string.login_msg_switch_account_merge_limit3);
                mode = R.array.ok;
                break;
            case 2:
                btnText2 = fragment.getString(R.string.login_msg_switch_account_merge_limit4);
                mode = R.array.ok;
                break;
            case 3:
                btnText2 = fragment.getString(R.string.login_msg_switch_account_merge_limit2);
                mode = R.array.ok;
                break;
                default:
                mergeConfirmed = true;
                return true;
        }
        Message message = new Message();
        String[] buttons = new String[]{btnText1, btnText2};
        message.what = 3103; // TODO: id 设定
        message.arg1 = mode;
        message.arg2 = 0;
        message.obj = buttons;
        fragment.handler.sendMessage(message);
        APP.trackEvent(0,"login", "login_merge_status", new String[]{"c", "s", "n"}, new String[]{cacheUserName, String.valueOf(mergeCapacity), loginUserName});

        // Blocks the caller until notifyAll is called on lock. If the wait is interrupted, the
        // stack trace is printed and whatever mergeConfirmed holds at that point is returned.
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return mergeConfirmed;
    }

    @Override
    public boolean onAfterAccountChange(String oldUserName, String newUserName) {
        return false;
    }
}
