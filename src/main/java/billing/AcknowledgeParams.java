/*
 * Holds a purchase token assembled through Builder, which refuses to build until a token is set;
 * build then copies the token into a new instance through the static setter.
 */
package billing;

import androidx.annotation.NonNull;

public final class AcknowledgeParams {
  public String purchaseToken;

  public AcknowledgeParams() {}

  public AcknowledgeParams(AcknowledgeParamsInit init) {}

  @NonNull
  public static Builder newBuilder() {
    return new Builder(null);
  }

  public static void setPurchaseToken(AcknowledgeParams params, String purchaseToken) {
    params.purchaseToken = purchaseToken;
  }

  @NonNull
  public String getPurchaseToken() {
    return purchaseToken;
  }

  public static final class Builder {
    public String purchaseToken;

    @NonNull
    public AcknowledgeParams build() {
      String purchaseToken = this.purchaseToken;
      // Only null is rejected here; an empty token passes and is stored as is.
      if (purchaseToken == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      // The constructor ignores its init argument, so passing null has no effect.
      AcknowledgeParams params = new AcknowledgeParams(null);
      AcknowledgeParams.setPurchaseToken(params, purchaseToken);
      return params;
    }

    public Builder() {}

    public Builder(AcknowledgeParamsBuilderInit init) {}

    @NonNull
    public Builder setPurchaseToken(@NonNull String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }
  }
}
