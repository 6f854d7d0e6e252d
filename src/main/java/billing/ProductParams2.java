package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzj;

/**
 * Holds a product type. Clients should use {@link ProductParams2#newBuilder()} to construct it.
 */
@zzj
public final class ProductParams2 {

    public final String productType;

    /**
     * Copies the type out of the builder, so later builder changes do not affect this instance.
     * The marker argument is ignored.
     */
    public ProductParams2(Builder builder, EmptyStubT marker) {
        productType = Builder.getProductType(builder);
    }

  /** Builder to help create {@link ProductParams2}. */
    @zzj
    public static class Builder {

        public String productType;

        /**
         * Builds {@link ProductParams2} based on the inputs.
         *
         * @throws IllegalArgumentException if the product type is not set.
         */
        @NonNull
        @zzj
        public ProductParams2 build() {
            // Only null is rejected; any string, including an empty one, is accepted.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            // Passes null for the marker; only the builder is read.
            return new ProductParams2(this, null);
        }

        public Builder() {}

        public Builder(EmptyStubS marker) {}

        public static String getProductType(Builder builder) {
            return builder.productType;
        }

        @NonNull
        @zzj
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }

    /** Returns a builder to help build the {@link ProductParams2}. */
    @NonNull
    @zzj
    public static Builder newBuilder() {
        // The returned builder has no product type yet, so build() throws until setProductType is
        // called.
        return new Builder(null);
    }

    /** Product type. */
    @NonNull
    public final String getProductType() {
        return productType;
    }
}
