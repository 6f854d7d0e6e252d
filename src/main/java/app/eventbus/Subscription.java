/*
 * Binds a subscriber object to one of its subscriber methods, with a volatile active flag that
 * starts true. Equality requires the very same target instance and equal method signatures.
 */
package app.eventbus;

public final class Subscription {
   public final Object target;
   public final app.eventbus.SubscriberMethod subscriberMethod;
   public volatile boolean active;

   public Subscription(Object target, app.eventbus.SubscriberMethod subscriberMethod) {
      this.target = target;
      this.subscriberMethod = subscriberMethod;
      this.active = true;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof Subscription) {
         Subscription otherSubscription = (Subscription)other;
         if (this.target == otherSubscription.target && this.subscriberMethod.equals(otherSubscription.subscriberMethod)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // The same target instance and equal methods give equal sums, which matches equals.
      return this.target.hashCode() + this.subscriberMethod.hashCode();
   }
}
