/*
 * Singly linked FIFO of pending-post nodes guarded by the object's monitor. enqueue links a node
 * at head and wakes waiters, poll removes from tail, and pollWithTimeout waits once, up to the
 * given milliseconds, when the queue is empty.
 */
package app.eventbus;

public final class PendingPostQueue {
   // head is the end new posts are appended to; tail is the end polled from.
   public PendingPostNode head;
   public PendingPostNode tail;

   public synchronized void enqueue(PendingPostNode pendingPost) {
      if (pendingPost == null) {
         throw new NullPointerException("null cannot be enqueued");
      } else {
         if (this.head != null) {
            this.head.next = pendingPost;
            this.head = pendingPost;
         } else {
            // With head null the queue should be empty, so a non-null tail means the two ends are
            // out of step.
            if (this.tail != null) {
               throw new IllegalStateException("Head present, but no tail");
            }

            this.head = pendingPost;
            this.tail = pendingPost;
         }

         this.notifyAll();
      }
   }

   public synchronized PendingPostNode poll() {
      PendingPostNode mark = this.tail;
      if (this.tail != null) {
         this.tail = this.tail.next;
         // Taking the last node empties the list, so head must be cleared too.
         if (this.tail == null) {
            this.head = null;
         }
      }

      return mark;
   }

   public synchronized PendingPostNode pollWithTimeout(int maxMillisToWait) throws InterruptedException {
      // This is a single wait, not a loop, so an early or spurious wakeup just returns whatever
      // poll finds, possibly null.
      if (this.tail == null) {
         this.wait(maxMillisToWait);
      }

      return this.poll();
   }
}
