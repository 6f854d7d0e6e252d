/*
 * Pairs a numeric response code with a debug message. Builder collects both values and build
 * copies them into a new instance through the static setters. toString renders the code through
 * zzb.transient__12 and appends the message.
 */
package billing;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    /**
     * This constructor leaves debugMessage null and responseCode 0; only Builder guarantees a
     * non-null message.
     */
    public BillingResult() {
    }

    public static void setResponseCode(BillingResult result, int responseCode) {
        result.responseCode = responseCode;
    }

    public static void setDebugMessage(BillingResult result, String debugMessage) {
        result.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @NonNull
    public String getDebugMessage() {
        return debugMessage;
    }

    public static class Builder {

        public int responseCode;
        /**
         * Starts as an empty string, so a result built without setDebugMessage still has a
         * non-null message. responseCode starts at 0 when never set.
         */
        public String debugMessage = "";

        public Builder() {
        }

        public Builder(BillingResultBuilderInit init) {
        }

        @NonNull
        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @NonNull
        public Builder setDebugMessage(@NonNull String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        @NonNull
        public BillingResult build() {
            BillingResult result = new BillingResult();
            BillingResult.setResponseCode(result, this.responseCode);
            BillingResult.setDebugMessage(result, this.debugMessage);
            return result;
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @Override
    @NonNull
    public String toString() {
        return "Response Code: " + zzb.transient__12(responseCode) + ", Debug Message: " + debugMessage;
    }
}
