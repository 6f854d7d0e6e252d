/*
 * Declares an annotated callback that receives a BillingResult together with a non-null list of
 * ProductDetails.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.zzj;

import java.util.List;

@zzj
public interface ProductDetailsListener {
    @zzj
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list);
}
