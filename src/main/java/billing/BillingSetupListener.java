/*
 * Declares an annotated single-method callback that receives one non-null BillingResult.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

@zzi
public interface BillingSetupListener {
    void onBillingServiceResult(@NonNull BillingResult billingResult);
}
