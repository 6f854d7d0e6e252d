package app.bus;

import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import org.greenrobot.eventbus.EventBus;

/** Registers pages with the app's event bus and posts events to them. */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** Registers a subscriber that is not registered, unregisters one that is (called on create and on destroy). */
    public static void toggle(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        } else {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** A reward was claimed: the pages showing the balance reload the account. */
    public static void notifyRewardReceived() {
        post(new EventRefreshAccountInfo());
    }
}
