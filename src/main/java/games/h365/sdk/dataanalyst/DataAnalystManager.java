/*
 * Records the SDK's analytics events at the platform ("/events" on the event-record domain) while
 * custom event recording is on. The Singular and Matomo switches are only logged: those
 * services are not part of this build.
 */
package games.h365.sdk.dataanalyst;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import games.h365.sdk.PlatformConfig;
import games.h365.sdk.PlatformEnvironment;
import games.h365.sdk.util.HttpRequest;

/**
 * Each event is a single fire-and-forget POST, and events are not queued, so an event raised
 * before setCustomerUserId or setServiceToken goes out without those values.
 */
public class DataAnalystManager {
    private static final String TAG = "DataAnalystManager";

    private final PlatformConfig config;
    /**
     * Starts as the API domain of the environment passed to the constructor;
     * SetEventRecordDomainURL can point it elsewhere.
     */
    private String eventRecordDomainURL;
    /**
     * Set from userSn after a successful login; while null, org.json's put drops the key, so the
     * event has no customerUserId field.
     */
    private String customerUserId;
    private String serviceToken;
    /**
     * On by default, so events are sent until setCustomEventRecordOn(false) turns them off.
     */
    private boolean customEventRecordOn = true;

    public DataAnalystManager(Activity activity, Context context, PlatformConfig config, PlatformEnvironment environment) {
        this.config = config;
        this.eventRecordDomainURL = environment.getApiDomain();
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    /**
     * Only logs the value; nothing is stored or switched.
     */
    public void setSingularOn(boolean on) {
        Log.i(TAG, "singular : " + on);
    }

    public void setMatomoOn(boolean on) {
        Log.i(TAG, "matomo : " + on);
    }

    public void setCustomEventRecordOn(boolean on) {
        customEventRecordOn = on;
    }

    public void SetEventRecordDomainURL(String url) {
        eventRecordDomainURL = url;
    }

    public void gameInstallEvent() {
        stepCompletionEvent("game_install", "game_install", true);
    }

    public void gameStartEvent() {
        stepCompletionEvent("game_start", "game_start", true);
    }

    public void showAdsEvent() {
        stepCompletionEvent("show_ads", "show_ads", true);
    }

    public void stepCompletionEvent(String eventName, String stepName, boolean isSuccess) {
        // Turning recording off drops events; they are not kept for later.
        if (!customEventRecordOn) {
            return;
        }
        try {
            JSONObject event = new JSONObject()
                    .put("event", eventName)
                    .put("step", stepName)
                    .put("success", isSuccess)
                    .put("merchantId", config.getMerchantId())
                    .put("serviceId", config.getServiceId())
                    .put("channel", config.getChannel())
                    .put("customerUserId", customerUserId);
            // The callback is null, so no response or error is seen; a null serviceToken is passed
            // as is.
            HttpRequest.send("POST", eventRecordDomainURL + "/events", serviceToken, event.toString(), null);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
