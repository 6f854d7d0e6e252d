/*
 * Holds an event object together with the bus instance it belongs to.
 */
package app.eventbus;

public final class BusEvent {
   public final EventBus eventBus;
   public final Object event;

   public BusEvent(EventBus eventBus, Object event) {
      this.eventBus = eventBus;
      this.event = event;
   }
}
