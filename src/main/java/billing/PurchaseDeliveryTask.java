/*
 * Runnable that, when run, calls its stored listener once with
 * BillingResults.EMPTY_PURCHASES_RESULT and the list returned by zzu.strictfp__3().
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

public final class PurchaseDeliveryTask implements Runnable {
    public final PurchaseResponseListener listener;

    public PurchaseDeliveryTask(PurchaseResponseListener purchaseResponseListener) {
        this.listener = purchaseResponseListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.onPurchasesResult(BillingResults.EMPTY_PURCHASES_RESULT, zzu.strictfp__3());
    }
}
