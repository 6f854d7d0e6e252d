/*
 * Callable that defers a client.consumePurchase call with the stored ConsumeParams and listener.
 * It returns null, so the outcome reaches callers only through the listener.
 */
package billing;

import java.util.concurrent.Callable;

public final class BillingCallable implements Callable {
    public final ThreadFactoryTag client;
    public final BillingResultListener listener;
    public final ConsumeParams params;

    public BillingCallable(ThreadFactoryTag client, ConsumeParams params, BillingResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.consumePurchase(params, listener);
        return null;
    }
}
