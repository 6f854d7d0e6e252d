/*
 * Carries one SkuDetail for a billing flow, assembled through Builder. Builder can take a ready
 * SkuDetail or parse one from a JSON string, and it refuses to build without one.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzi;

import org.json.JSONException;

@zzi
public class BillingFlowParams2 {
    public SkuDetail skuDetails;

    @zzi
    public static class Builder {
        public SkuDetail skuDetails;

        public Builder() { }

        /**
         * A JSONException from the SkuDetail constructor is rethrown as IllegalArgumentException
         * with the original as its cause, so callers see a single unchecked error type.
         */
        private Builder parseSkuDetails(String skuDetailsString) {
            try {
                skuDetails = new SkuDetail(skuDetailsString);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Incorrect skuDetails JSON object!", e);
            }
            return this;
        }

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetail skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        @NonNull
        public BillingFlowParams2 build() {
            // Fails here so that getSkuDetails never hands back a null that came from an unset
            // builder.
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            BillingFlowParams2 result = new BillingFlowParams2();
            BillingFlowParams2.setSkuDetails(result, skuDetails);
            return result;
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setSkuDetails(BillingFlowParams2 params, SkuDetail skuDetails) {
        params.skuDetails = skuDetails;
    }

    @NonNull
    public SkuDetail getSkuDetails() {
        return skuDetails;
    }
}
