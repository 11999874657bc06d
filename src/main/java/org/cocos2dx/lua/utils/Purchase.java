package org.cocos2dx.lua.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: its purchase data JSON, read for the SKU, the developer
 * payload and the purchase token.
 */
public class Purchase
{
    private final String originalJson;
    private final String sku;
    private final String developerPayload;
    private final String token;

    public Purchase(String jsonPurchaseInfo) throws JSONException
    {
        originalJson = jsonPurchaseInfo;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        sku = json.getString("productId");
        developerPayload = json.optString("developerPayload");
        token = json.getString("purchaseToken");
    }

    public String getSku()
    {
        return sku;
    }

    public String getToken()
    {
        return token;
    }

    @Override
    public String toString()
    {
        return "PurchaseInfo: sku " + sku + ", payload " + developerPayload + ", token " + token + ": " + originalJson;
    }
}
