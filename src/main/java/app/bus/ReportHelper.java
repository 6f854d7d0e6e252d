package app.bus;

import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import events.EventCenter;

public class ReportHelper {

    @Deprecated
    public static void reserved() {
    }

    public static void post(Object event) {
        EventCenter.getDefault().post(event);

    }

    /**
     * Any exception thrown while posting is swallowed, so a failed report never reaches the
     * caller.
     */
    public static void logEventSafe(Object event) {
        try {
            EventCenter.getDefault().postSafely(event);
        } catch (Exception e) {
        }
    }

    public static void logEventIfNew(Object event) {
        if (!hasLogged(event)) {
            EventCenter.getDefault().markLogged(event);
        }

    }

    public static boolean hasLogged(Object event) {
        return EventCenter.getDefault().isLogged(event);
    }

    /**
     * Posts only events that are already marked as logged.
     */
    public static void logEventIfLogged(Object event) {
        if (hasLogged(event)) {
            EventCenter.getDefault().postLogged(event);
        }
    }

    /** A recharge finished in a web page: the pages showing the balance reload the account. */
    public static void notifyRechargeSuccess() {
        logEventSafe(new EventRefreshAccountInfo());
    }

    /** A welfare reward was claimed: the pages showing the balance reload the account. */
    public static void notifyRewardClaimed() {
        logEventSafe(new EventRefreshAccountInfo());
    }

    /** An account was bound to the user: the pages showing the account reload it. */
    public static void logBindSuccess() {
        logEventSafe(new EventRefreshAccountInfo());
    }
}
