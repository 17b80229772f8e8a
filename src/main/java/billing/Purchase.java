package billing;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: its JSON data and the store's signature of that data. */
public class Purchase {
    public final String itemType;
    public final String originalJson;
    public final String signature;
    public final String sku;
    public final String token;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.sku = json.optString("productId");
        this.token = json.optString("token", json.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
