package org.cocos2dx.lua.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/**
 * Buys and consumes in-app items through the store's billing service. Only one asynchronous
 * operation runs at a time; starting another meanwhile throws IabAsyncInProgressException.
 */
public class IabHelper
{
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int BILLING_API_VERSION = 3;
    private static final String TAG = "IabHelper";

    private final Context context;
    private final IInAppBillingService service = new IInAppBillingService();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String asyncOperation;

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener
    {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception
    {
        public IabAsyncInProgressException(String message)
        {
            super(message);
        }
    }

    public IabHelper(Context context)
    {
        this.context = context.getApplicationContext();
    }

    /**
     * Asks the store to sell sku with extraData as the developer payload. The flow is over before
     * the listener hears its result, so the listener may start the next operation.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException
    {
        flagStartAsync("launchPurchaseFlow");
        Log.d(TAG, "Buying " + sku + ", request code " + requestCode);
        Bundle answer = service.getBuyIntent(BILLING_API_VERSION, context.getPackageName(), sku, "inapp", extraData);
        int response = answer.getInt("RESPONSE_CODE");
        IabResult result;
        Purchase purchase = null;
        if (response != BILLING_RESPONSE_RESULT_OK)
        {
            result = new IabResult(response, "Unable to buy item");
        }
        else
        {
            try
            {
                purchase = new Purchase(answer.getString("INAPP_PURCHASE_DATA"));
                result = new IabResult(response, "Success");
            }
            catch (JSONException e)
            {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data");
            }
        }
        flagEndAsync();
        listener.onIabPurchaseFinished(result, purchase);
    }

    /**
     * Consumes purchase through the store off the main thread, so that its SKU can be bought
     * again; the listener is called back on the main thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException
    {
        flagStartAsync("consume");
        new Thread(() -> {
            int response = service.consumePurchase(BILLING_API_VERSION, context.getPackageName(), purchase.getToken());
            IabResult result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Consumed " : "Error consuming ") + purchase.getSku());
            mainHandler.post(() -> {
                flagEndAsync();
                listener.onConsumeFinished(purchase, result);
            });
        }).start();
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException
    {
        if (asyncOperation != null)
        {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    private void flagEndAsync()
    {
        asyncOperation = null;
    }
}
