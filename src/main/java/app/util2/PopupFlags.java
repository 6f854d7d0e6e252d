/*
 * Works out which of three popups (invitation, recharge, retain) may show for an
 * ActivityCommonInfo, as a bitmask, and caches it in a static field read through getFlags. The
 * hide switches set through the setters clear their bits, so they must be set before getPopupFlags
 * to take effect. All state is static and shared across callers. A login check opens the login
 * page when no token exists.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.Invitees;

public class PopupFlags {
    /**
     * Each flag is a separate bit, so they combine with OR and are tested with AND; retain plus
     * invitation gives 0x5.
     */
    public final static int FLAG_RETAIN = 0x1;
    public final static int FLAG_RECHARGE = 0x2;
    public final static int FLAG_INVITATION = 0x4;

    public static boolean hideRetain;
    public static boolean hideRecharge;
    public static boolean hideInvitation;

    /**
     * Holds the last mask from getPopupFlags, 0 until the first call.
     */
    public static int flags;

    public static void setHideInvitation(boolean hideInvitation) {
        PopupFlags.hideInvitation = hideInvitation;
    }

    public static void setHideRecharge(boolean hideRecharge) {
        PopupFlags.hideRecharge = hideRecharge;
    }

    public static void setHideRetain(boolean hideRetain) {
        PopupFlags.hideRetain = hideRetain;
    }

    /**
     * 检查登录状态，未登录则跳转登录页
     *
     * @return true：已登录或 activity 为空
     */
    public static boolean checkLogin(Activity activity) {
        // A null activity counts as logged in, so the caller goes on without any navigation.
        if (activity == null) {
            return true;
        }
        if (!Account.getInstance().hasToken()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            APP.showToast(R.string.please_login);//请登录账号
            return false;
        }
        return true;
    }

    public static int getPopupFlags(ActivityCommonInfo tab) {
        int result = 0;
        if (null != tab) {
            if (null != tab.getInvitationEntry()) {
                Invitees invitees = tab.getInvitationEntry().getInvitees();
                // Invitation needs invitees and an inviter, a non-cash entry, and
                // invitees.canShow() returning true.
                if (invitees != null && tab.getInvitationEntry().getInviter() != null && !tab.getInvitationEntry().isCashType() && invitees.canShow()) {
                    result |= FLAG_INVITATION;
                }
            }
            // A countdown of zero or below leaves the bit clear.
            if (null != tab.getRecharge_floatingwindow() && tab.getRecharge_floatingwindow().getCountDown() > 0) {
                result |= FLAG_RECHARGE;
            }
            if (null != tab.getToRetain() && null != tab.getToRetain().getReceivePrize() && tab.getToRetain().getReceivePrize().getCountDownNum() > 0) {
                result |= FLAG_RETAIN;
            }
        }
        // Masks are applied after the data checks, so 0x7 with hideRecharge set becomes 0x5.
        if (hideInvitation) {
            result &= ~FLAG_INVITATION;
        }
        if (hideRecharge) {
            result &= ~FLAG_RECHARGE;
        }
        if (hideRetain) {
            result &= ~FLAG_RETAIN;
        }
        setFlags(result);
        return result;
    }

    public static void setFlags(int flags) {
        PopupFlags.flags = flags;
    }

    public static int getFlags() {
        return flags;
    }
}
