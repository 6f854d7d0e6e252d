/*
 * Two event methods, each taking a type code such as EVENT_REMOVE or EVENT_ADD and an untyped
 * payload.
 */
package app.bookshelf;

public interface ShelfEventListener {

    int EVENT_REMOVE = 1;

    int EVENT_ADD = 2;

    void notifyEvent(int eventType, Object data);

    void handleEvent(int eventType, Object data);
}
