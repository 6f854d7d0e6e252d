/*
 * Declares a single-method callback that is handed one non-null BillingResult.
 */
package billing;

import androidx.annotation.NonNull;

public interface BillingResultListener {
    void onBillingResult(@NonNull BillingResult billingResult);
}
