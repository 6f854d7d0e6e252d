/*
 * Runnable that answers with lastMenuIndex.DEFAULT_RESULT and echoes the purchase token from the
 * stored params, so the listener can match the response to its token.
 */
package billing;

public final class ConsumeResponseRunnable implements Runnable {
    public final ConsumeResponseListener listener;
    public final AcknowledgeParams params;

    public ConsumeResponseRunnable(ConsumeResponseListener client, AcknowledgeParams params) {
        this.listener = client;
        this.params = params;
    }

    @Override
    public final void run() {
        ConsumeResponseListener client = this.listener;
        AcknowledgeParams params = this.params;
        client.onConsumeResponse(lastMenuIndex.DEFAULT_RESULT, params.getPurchaseToken());
    }
}
