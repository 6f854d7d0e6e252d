/*
 * The constructor throws JSONException when commitmentPaymentsCount is missing or not an int,
 * while the subsequent count is optional. It keeps neither value.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCommitment {

    public PaymentCommitment(JSONObject json) throws JSONException {
        json.getInt("commitmentPaymentsCount");
        json.optInt("subsequentCommitmentPaymentsCount");
    }
}
