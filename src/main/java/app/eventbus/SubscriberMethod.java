/*
 * Describes one subscriber method: its reflected method, accepted event type, thread mode,
 * priority and sticky flag. equals compares a lazily built signature string of declaring class,
 * method name and event type, while hashCode uses the Method object.
 */
package app.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
   public final Method method;
   public final ThreadMode threadMode;
   public final Class<?> eventType;
   public final int priority;
   public final boolean sticky;
   public String methodString;

   public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
      this.method = method;
      this.threadMode = threadMode;
      this.eventType = eventType;
      this.priority = priority;
      this.sticky = sticky;
   }

   /**
    * Builds the signature once and keeps it; the lock makes concurrent equals calls build a single
    * string. For method onEvent in class app.Foo taking app.Bar, the string is
    * app.Foo#onEvent(app.Bar.
    */
   private synchronized void initMethodString() {
      if (this.methodString == null) {
         StringBuilder builder = new StringBuilder(64);
         builder.append(this.method.getDeclaringClass().getName());
         builder.append('#').append(this.method.getName());
         builder.append('(').append(this.eventType.getName());
         this.methodString = builder.toString();
      }

   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof SubscriberMethod) {
         this.initMethodString();
         SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
         otherSubscriberMethod.initMethodString();
         return this.methodString.equals(otherSubscriberMethod.methodString);
      } else {
         return false;
      }
   }

   /**
    * Method.hashCode depends only on the declaring class name and the method name, both part of
    * the signature string, so objects equal by equals get equal hashes.
    */
   @Override
   public int hashCode() {
      return this.method.hashCode();
   }
}
