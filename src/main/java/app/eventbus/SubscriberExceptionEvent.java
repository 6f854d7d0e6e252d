/*
 * Record of a failure inside a subscriber: the bus, the thrown error, the event being handled and
 * the subscriber object involved.
 */
package app.eventbus;

public final class SubscriberExceptionEvent {
   public final EventBus eventBus;
   public final Throwable throwable;
   public final Object causingEvent;
   public final Object causingSubscriber;

   public SubscriberExceptionEvent(EventBus eventBus, Throwable throwable, Object causingEvent, Object causingSubscriber) {
      this.eventBus = eventBus;
      this.throwable = throwable;
      this.causingEvent = causingEvent;
      this.causingSubscriber = causingSubscriber;
   }
}
