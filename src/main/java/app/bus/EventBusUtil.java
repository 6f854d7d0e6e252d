package app.bus;

import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import org.greenrobot.eventbus.EventBus;

/** Registers subscribers with the app's event bus and posts events to them. */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Asks every page that shows the account (balance, vouchers, VIP state) to reload it. */
    public static void postRefresh() {
        post(new EventRefreshAccountInfo());
    }
}
