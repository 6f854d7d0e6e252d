/*
 * Reacts to the outcome of a task that belongs to a zzfci queue. Both outcomes clear queue state
 * through zzfci.transient__7 with null while holding the queue's lock. On success, it also puts
 * pendingTask back at the head of the queue's deque and calls zzfci.implements__5 when
 * zzfci.continue__3 reports 1.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfvn;

public final class QueueTaskCallback implements zzfvn {

    public final zzfci dispatcher;

    public final zzfch pendingTask;

    public QueueTaskCallback(zzfci parentQueue, zzfch executableTask) {
        this.dispatcher = parentQueue;
        this.pendingTask = executableTask;
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zza(Throwable th) {
        // Locking on the dispatcher serializes this update with any other code that synchronizes
        // on the same queue object.
        synchronized (this.dispatcher) {
            zzfci.transient__7(this.dispatcher, null);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zzb(Object obj) {
        Void result = (Void) obj;
        synchronized (this.dispatcher) {
            zzfci.transient__7(this.dispatcher, null);
            // addFirst puts the task ahead of anything already waiting in the deque, so it is
            // taken before tasks queued earlier.
            zzfci.transient__6(this.dispatcher).addFirst(this.pendingTask);
            zzfci queue = this.dispatcher;
            if (zzfci.continue__3(queue) == 1) {
                zzfci.implements__5(queue);
            }
        }
    }
}
