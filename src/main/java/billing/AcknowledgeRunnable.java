/*
 * Runnable that, when run, reports lastMenuIndex.DEFAULT_RESULT to the BillingResultListener and
 * carries no request data.
 */
package billing;

public final class AcknowledgeRunnable implements Runnable {
    public final BillingResultListener listener;

    public AcknowledgeRunnable(BillingResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onBillingResult(lastMenuIndex.DEFAULT_RESULT);
    }
}
