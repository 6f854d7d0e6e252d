/*
 * Callback that receives a consume outcome together with the purchase token it concerns.
 */
package billing;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {

  void onConsumeResponse(
      @NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
