package billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Represents a past purchase from the purchase history. */
public class PurchaseHistoryRecord {

    public final String originalJson;
    public final String signature;
    public final JSONObject jsonObject;

    /**
     * Creates a PurchaseHistoryRecord object bases on the json representation of the purchase.
     */
    public PurchaseHistoryRecord(@NonNull String originalJson, @NonNull String signature)
            throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        // The JSON is parsed once, here. Malformed JSON makes the constructor throw, so every
        // record holds a parsed object.
        jsonObject = new JSONObject(this.originalJson);
    }

    /**
     * The IDs of the products being purchased.
     *
     * @return A list of product IDs.
     */
    @NonNull
    @zzj
    public List<String> getProductIds() {
        return parseProductIds();
    }

    /**
     * Builds a fresh list on each call, so callers may change the result freely.
     */
    private final ArrayList parseProductIds() {
        ArrayList productsIds = new ArrayList();
        // "productIds" wins when both keys exist. If it is present but not an array, the list is
        // empty and "productId" is not tried.
        if (jsonObject.has("productIds")) {
            JSONArray jsonIds = jsonObject.optJSONArray("productIds");
            if (jsonIds != null) {
                for (int i = 0; i < jsonIds.length(); i++) {
                    productsIds.add(jsonIds.optString(i));
                }
            }
        } else if (jsonObject.has("productId")) {
            productsIds.add(jsonObject.optString("productId"));
        }
        return productsIds;
    }

    /**
     * The developer payload stored with the purchase.
     *
     * @return A string - the developer payload
     */
    @NonNull
    public String getDeveloperPayload() {
        return jsonObject.optString("developerPayload");
    }

    /**
     * The time the product was purchased.
     *
     * @return The purchase time
     */
    public long getPurchaseTime() {
        // 0 when the key is missing or not numeric.
        return jsonObject.optLong("purchaseTime");
    }

    /** The purchase token, read from "token" or else from "purchaseToken". */
    @NonNull
    public String getPurchaseToken() {
        // With neither key present, the result is an empty string.
        return jsonObject.optString("token", jsonObject.optString("purchaseToken"));
    }

    /**
     * The quantity of the purchased SKU, {@code 1} when the purchase has none.
     *
     * @return The quantity of the purchased SKU.
     */
    public int getQuantity() {
        return jsonObject.optInt("quantity", 1);
    }

    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    public String getSignature() {
        return signature;
    }

    @Override
    @NonNull
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + originalJson;
    }

    @Override
    public boolean equals(@Nullable Object purchase) {
        if (this == purchase) {
            return true;
        }
        if (!(purchase instanceof PurchaseHistoryRecord)) {
            return false;
        }
        PurchaseHistoryRecord purchaseToCompare = (PurchaseHistoryRecord) purchase;
        // Both the raw JSON and the signature must match. hashCode uses only the JSON, which stays
        // consistent because equal records share it.
        return TextUtils.equals(originalJson, purchaseToCompare.getOriginalJson())
                && TextUtils.equals(signature, purchaseToCompare.getSignature());
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Deprecated
    @NonNull
    public ArrayList<String> getProductIdsList() {
        // Same content as getProductIds, typed as an ArrayList.
        return parseProductIds();
    }
}
