/*
 * Wraps a deferred acknowledge call as a Callable, so an executor can later run
 * client.acknowledgePurchase with the stored request and listener. It always returns null, so the
 * outcome reaches callers only through the listener.
 */
package billing;

import java.util.concurrent.Callable;

public final class AcknowledgeCallable implements Callable {
    public final ThreadFactoryTag client;
    public final ProductDetailsListener listener;
    public final AcknowledgeRequest unusedVar;

    public AcknowledgeCallable(ThreadFactoryTag client, AcknowledgeRequest unusedVar, ProductDetailsListener listener) {
        this.client = client;
        this.unusedVar = unusedVar;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        client.acknowledgePurchase(unusedVar, listener);
        return null;
    }
}
