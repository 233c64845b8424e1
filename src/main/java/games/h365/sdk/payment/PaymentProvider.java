/*
 * Places the game's orders at the platform and shows its payment page over the game.
 */
package games.h365.sdk.payment;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import games.h365.sdk.HttpCallback;
import games.h365.sdk.HttpResult;
import games.h365.sdk.PlatformConfig;
import games.h365.sdk.dataanalyst.DataAnalystManager;
import games.h365.sdk.util.HttpRequest;
import games.h365.sdk.webpage.WebPageProvider;

/**
 * Both pay overloads end in the string overload. That overload adds the config's merchant and
 * service ids, posts the order to apiDomain + "/payment/orders" and, on a 2xx reply, opens the
 * reply's paymentUrl in a WebPageProvider overlay.
 */
public class PaymentProvider {
    private final DataAnalystManager dataAnalystManager;
    private final PlatformConfig config;

    public PaymentProvider(DataAnalystManager dataAnalystManager, PlatformConfig config) {
        this.dataAnalystManager = dataAnalystManager;
        this.config = config;
    }

    public void pay(String apiDomain, Activity activity, String token, PaymentData data, HttpCallback callback) {
        try {
            PaymentItem item = data.getItem();
            JSONObject order = new JSONObject()
                    .put("orderId", data.getOrderId())
                    .put("currency", data.getCurrency())
                    .put("callbackUrl", data.getCallbackUrl())
                    .put("item", new JSONObject()
                            .put("itemId", item.getItemId())
                            .put("itemName", item.getItemName())
                            .put("unitPrice", item.getUnitPrice())
                            .put("quantity", item.getQuantity()));
            // The order is turned back into text so that adding the ids and sending happen only in
            // the string overload.
            pay(apiDomain, activity, token, order.toString(), callback);
        } catch (JSONException e) {
            // The object is never sent: the callback gets a result whose only value is the JSON
            // error text.
            fail(e, callback);
        }
    }

    /**
     * Sends the order, given as JSON, to the platform. Once the platform keeps it, its payment page
     * opens and returns to the order's callbackUrl; the callback gets the platform's answer.
     */
    public void pay(String apiDomain, Activity activity, String token, String strData, HttpCallback callback) {
        try {
            JSONObject order = new JSONObject(strData)
                    .put("merchantId", config.getMerchantId())
                    .put("serviceId", config.getServiceId());
            // A platform named "Demo", for example, gives the event "demo_sdk_pay".
            String event = config.getPlatformName().toLowerCase() + "_sdk_pay";
            HttpRequest.send("POST", apiDomain + "/payment/orders", token, order.toString(), result -> {
                // Success here means only that a 2xx body came back, so a reply with no paymentUrl
                // is still recorded as a successful step.
                dataAnalystManager.stepCompletionEvent(event, event, result.data != null);
                try {
                    if (result.data != null) {
                        // The reply must have the shape {"data":{"paymentUrl":...}}. If it does
                        // not, the catch below adds an error text, result.data is kept, and no
                        // page opens.
                        String paymentUrl = new JSONObject(result.data).getJSONObject("data").getString("paymentUrl");
                        // When the order has no callbackUrl, returnUrl is null and the page closes
                        // only by its button.
                        new WebPageProvider().openPage(activity, paymentUrl, order.optString("callbackUrl", null), 0, null);
                    }
                } catch (JSONException e) {
                    result.exception = e.getMessage();
                }
                // The callback runs exactly once per reply. When a page opens, it runs after the
                // overlay is shown.
                callback.onCallback(result);
            });
        } catch (JSONException e) {
            // Text that is not JSON ends here, before HttpRequest.send, so no request reaches the
            // platform.
            fail(e, callback);
        }
    }

    private void fail(JSONException e, HttpCallback callback) {
        HttpResult result = new HttpResult();
        result.exception = e.getMessage();
        callback.onCallback(result);
    }

    /**
     * Opens a payment page with the user id, token and language; reaching returnUrl closes it.
     */
    public void openPaymentURL(Activity activity, String url, String returnUrl, String userId, String token, String languageCode) {
        // withQuery drops any of the three values that is null or empty.
        new WebPageProvider().openPage(activity, WebPageProvider.withQuery(url, "userId", userId, "token", token, "lang", languageCode), returnUrl, 0, null);
    }
}
