/*
 * Holds a BillingResult and a record list that may be null, both in final fields.
 * ThreadFactoryTag.queryPurchaseHistory returns this type, and GetPurchasesTask checks the list
 * for null before forwarding it.
 */
package billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchaseHistoryResult {
    @Nullable
    public final List purchaseHistoryRecords;
    public final BillingResult billingResult;

    public PurchaseHistoryResult(BillingResult billingResult, @Nullable List purchaseHistoryRecords) {
        this.billingResult = billingResult;
        this.purchaseHistoryRecords = purchaseHistoryRecords;
    }

    @Nullable
    public final List getPurchaseHistoryRecords() {
        return this.purchaseHistoryRecords;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }
}
