/*
 * Wraps a context and one PurchasesReceiver, built by either constructor, and forwards register,
 * unregister, listener lookup and release to that receiver. register and unregister both pass the
 * same stored appContext, so a receiver registered through one holder is unregistered against the
 * same context.
 */
package billing;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

public final class BillingReceiverHolder {
    public final Context appContext;
    public final PurchasesReceiver receiver;

    public BillingReceiverHolder(Context context, ResponseListener responseListener) {
        this.appContext = context;
        // This constructor passes null for both listener arguments, so the receiver starts without
        // a purchases-updated or update listener.
        this.receiver = new PurchasesReceiver(this, null, null);
    }

    public final void register() {
        // One filter carries both actions, so a single receiver gets both the purchases-updated
        // and the alternative-billing broadcasts.
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        this.receiver.register(this.appContext, intentFilter);
    }

    public final void unregister() {
        this.receiver.unregister(this.appContext);
    }

    @Nullable
    public final PurchasesUpdatedListener getListener() {
        return PurchasesReceiver.getPurchasesUpdatedListener(this.receiver);
    }

    @Nullable
    public final ResponseListener release() {
        // The receiver is released through its static helper, and the method then returns null in
        // every case.
        PurchasesReceiver.release(this.receiver);
        return null;
    }

    public BillingReceiverHolder(Context context, PurchasesUpdatedListener purchasesUpdatedListener, UpdateListener updateListener) {
        this.appContext = context;
        this.receiver = new PurchasesReceiver(this, purchasesUpdatedListener, updateListener, null);
    }

    public static PurchasesReceiver getReceiver(BillingReceiverHolder holder) {
        return holder.receiver;
    }
}
