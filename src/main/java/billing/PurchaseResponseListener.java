/*
 * Declares an annotated callback that receives a BillingResult and a non-null list of Purchase
 * objects.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.zzk;

import java.util.List;

@zzk
public interface PurchaseResponseListener {
    @zzk
    void onPurchasesResult(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);
}
