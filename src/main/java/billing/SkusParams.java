package billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Params containing the product type and skus list.
 */
@Deprecated
public class SkusParams {

    public List skusList;
    public String skuType;

    public SkusParams() {
    }

    /**
     * Builder for creating products parameters containing the product type and products list.
     */
    public static class Builder {
        public List skusList;
        public String skuType;

        public Builder() {
        }

        public Builder(SkusParamsBuilderInit init) {
        }

        /**
         * Sets the skus list.
         *
         * @param skusList skus list
         * @return the builder itself.
         */
        @NonNull
        public Builder setSkusList(@NonNull List<String> skusList) {
            // Copies the list, so later changes to the caller's list do not alter the request.
            // Passing null throws NullPointerException here.
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        /**
         * Sets the sku type.
         *
         * @param skuType the sku type
         * @return the builder itself.
         */
        @NonNull
        public Builder setSkuType(@NonNull String skuType) {
            this.skuType = skuType;
            return this;
        }

        /**
         * Builds the {@link SkusParams} object with the configured parameters.
         *
         * @throws IllegalArgumentException if the sku type or skus list is unset
         * @return the skus parameters
         */
        @NonNull
        public SkusParams build() {
            // The type is checked before the list, so when both are unset the message names the
            // SKU type.
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }

            if (skusList == null) {
                throw new IllegalArgumentException("SKU list or SkuWithOffer list must be set");
            }

            SkusParams params = new SkusParams();
            SkusParams.setSkuType(params, skuType);
            // The builder's list is stored without a further copy, so every build() from one
            // builder shares the same list instance.
            SkusParams.setSkusList(params, skusList);
            return params;
        }
    }

    /**
     * Creates a new builder.
     *
     * @return the builder
     */
    @NonNull
    public static Builder newBuilder() {
        // The returned builder has neither type nor list set, so build() throws until both are
        // given.
        return new Builder(null);
    }

    public static void setSkuType(SkusParams params, String skuType) {
        params.skuType = skuType;
    }

    public static void setSkusList(SkusParams params, List skusList) {
        params.skusList = skusList;
    }

    /**
     * Returns the skus list that will be queried.
     *
     * @return the skus list
     */
    @NonNull
    public List<String> getSkusList() {
        // Returns the stored list itself, so changes made through it show in this params object
        // and in other builds that share it.
        return skusList;
    }

    /**
     * Returns the sku type.
     *
     * @return the sku type
     */
    @NonNull
    public String getSkuType() {
        return skuType;
    }
}
