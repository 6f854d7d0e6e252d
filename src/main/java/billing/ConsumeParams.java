/*
 * Holds a purchase token assembled through Builder, which refuses to build until a token is set;
 * build then copies the token into a new instance through the static setter.
 */
package billing;

import androidx.annotation.NonNull;

public final class ConsumeParams {
  public String purchaseToken;

  public ConsumeParams() {}

  public ConsumeParams(ConsumeParamsInit init) {}

  @NonNull
  public static Builder newBuilder() {
    return new Builder(null);
  }

  public static void setPurchaseToken(ConsumeParams params, String purchaseToken) {
    params.purchaseToken = purchaseToken;
  }

  @NonNull
  public String getPurchaseToken() {
    return purchaseToken;
  }

  public static final class Builder {
    public String purchaseToken;

    @NonNull
    public ConsumeParams build() {
      String purchaseToken = this.purchaseToken;
      // Only null is rejected here; an empty token passes and is stored as is.
      if (purchaseToken == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      // The constructor ignores its init argument, so passing null has no effect.
      ConsumeParams params = new ConsumeParams(null);
      ConsumeParams.setPurchaseToken(params, purchaseToken);
      return params;
    }

    public Builder() {}

    public Builder(ConsumeParamsBuilderInit init) {}

    @NonNull
    public Builder setPurchaseToken(@NonNull String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }
  }
}
