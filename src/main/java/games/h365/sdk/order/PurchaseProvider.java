/*
 * Asks the platform whether the signed-in user has bought an item.
 */
package games.h365.sdk.order;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import games.h365.sdk.PurchaseVerificationCallback;
import games.h365.sdk.util.HttpRequest;

public class PurchaseProvider {

    /**
     * Sends the token given by the caller; the answer reaches exactly one of the callback's two
     * methods.
     */
    public void checkPurchase(String apiDomain, String token, int categoryId, String itemId, String itemServiceId, PurchaseVerificationCallback callback) {
        // Uri.Builder encodes the query values, so itemId "a b" is sent as itemId=a%20b.
        Uri.Builder url = Uri.parse(apiDomain + "/order/purchase").buildUpon()
                .appendQueryParameter("categoryId", String.valueOf(categoryId))
                .appendQueryParameter("itemId", itemId);
        // When itemServiceId is null, the parameter is left out entirely instead of being sent
        // empty.
        if (itemServiceId != null) {
            url.appendQueryParameter("itemServiceId", itemServiceId);
        }
        HttpRequest.send("GET", url.build().toString(), token, null, result -> {
            try {
                if (result.data == null) {
                    callback.onFailure(result.exception);
                } else {
                    // Expects {"data":{"purchased":…}}; a missing key or wrong type raises
                    // JSONException, which goes to onFailure.
                    callback.onSuccess(new JSONObject(result.data).getJSONObject("data").getBoolean("purchased"));
                }
            } catch (JSONException e) {
                callback.onFailure(e.getMessage());
            }
        });
    }
}
