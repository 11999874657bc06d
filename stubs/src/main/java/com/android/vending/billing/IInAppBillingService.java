/*
 * Stand-in for the store's in-app billing service (the store is not rebuilt here). No buyer pays:
 * every purchase answers "cancelled". Only test code switches it to paid; then it sells the asked
 * SKU with the payload and a fresh token, and consumes a token that it sold, once.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IInAppBillingService
{
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    static boolean paid = false;

    private final Set<String> soldTokens = ConcurrentHashMap.newKeySet();

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
    {
        Bundle answer = new Bundle();
        if (!paid)
        {
            answer.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return answer;
        }
        String token = UUID.randomUUID().toString();
        try
        {
            JSONObject data = new JSONObject().put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", token);
            answer.putString("INAPP_PURCHASE_DATA", data.toString());
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
        soldTokens.add(token);
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        return answer;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
    {
        return soldTokens.remove(purchaseToken) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
