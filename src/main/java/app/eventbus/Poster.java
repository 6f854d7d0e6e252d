/*
 * Contract for components that queue an event for delivery to one subscription.
 */
package app.eventbus;

public interface Poster {
   void enqueue(Subscription subscription, Object event);
}
