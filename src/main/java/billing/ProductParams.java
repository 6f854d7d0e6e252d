/*
 * Holds one product type string, built through a nested Builder. newBuilder returns an empty
 * Builder, setProductType stores the type and returns the same Builder for chaining, and build
 * copies the value into a ProductParams whose field is final.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzj;

@zzj
public final class ProductParams {
    public final String productType;

    public ProductParams(Builder builder, ProductParamsToken token) {
        // The value is read through the Builder's static accessor, and the token argument is not
        // used.
        this.productType = Builder.productTypeOf(builder);
    }

    @NonNull
    @zzj
    public static Builder newBuilder() {
        // The token constructor has an empty body, so productType keeps its default of null until
        // setProductType is called.
        return new Builder(null);
    }

    @NonNull
    public final String getProductType() {
        return this.productType;
    }

    @zzj
    public static class Builder {
        public String productType;

        public Builder() {
            this.productType = null;
        }

        public Builder(BuilderToken token) {}

        @NonNull
        @zzj
        public Builder setProductType(@NonNull String str) {
            this.productType = str;
            return this;
        }

        @NonNull
        @zzj
        public ProductParams build() {
            // Only null is rejected, so build throws unless setProductType was called first; any
            // non-null string is accepted as given.
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductParams(this, null);
        }

        public static String productTypeOf(Builder builder) {
            return builder.productType;
        }
    }
}
