/*
 * Runnable that reports lastMenuIndex.DEFAULT_RESULT with a null record list, so any listener it
 * calls must handle null records.
 */
package billing;

public final class PurchaseHistoryResponseRunnable implements Runnable {
    public final PurchaseHistoryResponseListener listener;

    public PurchaseHistoryResponseRunnable(PurchaseHistoryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onPurchaseHistoryResponse(lastMenuIndex.DEFAULT_RESULT, null);
    }
}
