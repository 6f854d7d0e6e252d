package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus front: subscribers are marked (registered) and unmarked, events posted to
 * every marked subscriber.
 */
public class EventCenter {
    private static final EventCenter DEFAULT = new EventCenter();

    public static EventCenter getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts, giving up quietly when the bus refuses the event. */
    public void postSafely(Object event) {
        try {
            EventBus.getDefault().post(event);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Registers the subscriber. */
    public void markLogged(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public boolean isLogged(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /** Unregisters the subscriber. */
    public void postLogged(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
