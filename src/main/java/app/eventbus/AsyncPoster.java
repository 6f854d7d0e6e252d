/*
 * Delivers events on the bus's executor rather than on the posting thread. enqueue appends a
 * pending-post node to the shared queue and submits this runnable only while the volatile queued
 * flag is false. run drains the queue, waiting up to a second for each new post, and resets the
 * flag when it stops.
 */
package app.eventbus;

import java.util.logging.Level;

public final class AsyncPoster implements Runnable, Poster {
   public final app.eventbus.PendingPostQueue queue;
   public final EventBus eventBus;
   public volatile boolean queued;

   public AsyncPoster(EventBus eventBus) {
      this.eventBus = eventBus;
      this.queue = new app.eventbus.PendingPostQueue();
   }

   @Override
   public void enqueue(Subscription subscription, Object event) {
      PendingPostNode pendingPost = PendingPostNode.obtainPendingPost(subscription, event);
      synchronized(this) {
         this.queue.enqueue(pendingPost);
         if (!this.queued) {
            this.queued = true;
            this.eventBus.getExecutorService().execute(this);
         }
      }
   }

   @Override
   public void run() {
      try {
         PendingPostNode pendingPost;
         do {
            pendingPost = this.queue.pollWithTimeout(1000);
            if (pendingPost == null) {
               // Checking again under the same lock that enqueue holds means a post added after
               // the timed wait is either taken here or sees queued false and starts a new run.
               synchronized(this) {
                  pendingPost = this.queue.poll();
                  if (pendingPost == null) {
                     this.queued = false;
                     return;
                  }
               }
            }

            this.eventBus.handlePendingPost(pendingPost);
         } while(true);
      } catch (InterruptedException e) {
         this.eventBus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
      } finally {
         this.queued = false;
      }

   }
}
