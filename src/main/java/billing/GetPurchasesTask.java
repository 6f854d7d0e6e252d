/*
 * Callable that queries purchase history of the stored type through
 * ThreadFactoryTag.queryPurchaseHistory. It forwards the billing result and records to the
 * listener, then returns null.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.concurrent.Callable;

public final class GetPurchasesTask implements Callable {
    public final ThreadFactoryTag client;
    public final PurchaseResponseListener listener;
    public final String type;

    public GetPurchasesTask(ThreadFactoryTag client, String params, PurchaseResponseListener listener) {
        this.client = client;
        this.type = params;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        PurchaseHistoryResult result = ThreadFactoryTag.queryPurchaseHistory(client, this.type);
        // When the records list is null, the listener receives the value of zzu.strictfp__3() in
        // its place, so it is never handed the null itself.
        if (result.getPurchaseHistoryRecords() != null) {
            listener.onPurchasesResult(result.getBillingResult(), result.getPurchaseHistoryRecords());
        } else {
            listener.onPurchasesResult(result.getBillingResult(), zzu.strictfp__3());
        }
        return null;
    }
}
