/*
 * Pairs a BillingResult with a raw purchase list that may be null and exposes both through
 * getters; the constructor stores the list reference as given, without copying it.
 */
package billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchasesResult {

    public final List purchases;
    public final BillingResult result;

    public PurchasesResult(BillingResult billingResult, @Nullable List list) {
        this.purchases = list;
        this.result = billingResult;
    }

    public final List getPurchases() {
        return this.purchases;
    }

    public final BillingResult getResult() {
        return this.result;
    }
}
