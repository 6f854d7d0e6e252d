/*
 * Callable that defers client.consume with the stored AcknowledgeParams and
 * ConsumeResponseListener. It returns null, so any outcome must arrive through the listener.
 */
package billing;

import java.util.concurrent.Callable;

public final class ConsumeCallable implements Callable {
    public final ThreadFactoryTag client;
    public final AcknowledgeParams params;
    public final ConsumeResponseListener listener;

    public ConsumeCallable(ThreadFactoryTag client, AcknowledgeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.consume(params, listener);
        return null;
    }
}
