/*
 * The SDK config that the platform serves: analytics switches per service id, ads, page
 * addresses and supported languages. Until a download succeeds, the defaults below apply.
 */
package games.h365.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import games.h365.sdk.util.HttpRequest;

public class PlatformSDKConfig {
    private static final String[] DEFAULT_LANGUAGES = {"zh-CN", "zh-TW", "en-US"};

    private final PlatformConfig config;
    private final String env;
    private final Context context;
    private JSONObject data = new JSONObject();

    public PlatformSDKConfig(PlatformConfig config, String env, Activity activity, Context context) {
        this.config = config;
        this.env = env;
        this.context = context;
    }

    /**
     * Downloads the config from the API domain in use; the callback runs whether or not it
     * succeeded.
     */
    public void UpdateSDKConfig(DownloadConfigCallback callback) {
        String url = new PlatformEnvironment(context, env).getApiDomain() + "/sdk/config?serviceId=" + Uri.encode(config.getServiceId());
        HttpRequest.send("GET", url, null, null, result -> {
            try {
                if (result.data != null) {
                    data = new JSONObject(result.data).getJSONObject("data");
                }
            } catch (JSONException e) {
                result.data = null;
            }
            callback.onCallback(result.data);
        });
    }

    private boolean isOn(String serviceId, String name, boolean fallback) {
        JSONObject services = data.optJSONObject("services");
        JSONObject service = services != null ? services.optJSONObject(serviceId) : null;
        return service != null ? service.optBoolean(name, fallback) : fallback;
    }

    public boolean isSingularOn(String serviceId) {
        return isOn(serviceId, "singular", false);
    }

    public boolean isMatomoOn(String serviceId) {
        return isOn(serviceId, "matomo", false);
    }

    public boolean isCustomEventRecordOn(String serviceId) {
        return isOn(serviceId, "customEventRecord", true);
    }

    private JSONObject ads() {
        JSONObject ads = data.optJSONObject("ads");
        return ads != null ? ads : new JSONObject();
    }

    public boolean isAdsOn() {
        return ads().optBoolean("enabled", false);
    }

    public String adsPageUrl() {
        return ads().optString("url", page("ads", "/ads"));
    }

    /**
     * The downloaded address of a page, else the default path on the F2E domain; {lang} in it
     * stands for the language code.
     */
    private String page(String name, String defaultPath) {
        JSONObject pages = data.optJSONObject("pages");
        String url = pages != null ? pages.optString(name, null) : null;
        return url != null ? url : new PlatformEnvironment(context, env).getF2EDomain() + defaultPath;
    }

    public String topUpPageUrl() {
        return page("topUp", "/top-up");
    }

    public String transactionRecordPageUrl() {
        return page("transactionRecord", "/transactions");
    }

    public String faqPageUrl(String languageCode) {
        return page("faq", "/faq/{lang}").replace("{lang}", languageCode);
    }

    public String webSiteUrl() {
        return page("webSite", "/live-chat");
    }

    public String noticePageUrl(String languageCode) {
        return page("notice", "/notice/{lang}").replace("{lang}", languageCode);
    }

    public String notificationPageUrl() {
        return page("notification", "/notification");
    }

    public String getSupportLanguageCode(String language, String country) {
        return getSupportLanguageCode(language + "-" + country);
    }

    /**
     * Maps a code such as zh_tw, en or ja-JP to a supported five-character code: the same code,
     * else the first supported one of the same language, else the first supported one.
     */
    public String getSupportLanguageCode(String languageCode) {
        JSONArray supported = data.optJSONArray("languages");
        if (supported == null || supported.length() == 0) {
            supported = new JSONArray(java.util.Arrays.asList(DEFAULT_LANGUAGES));
        }
        String code = languageCode.replace('_', '-');
        String language = code.split("-")[0];
        String sameLanguage = null;
        for (int i = 0; i < supported.length(); i++) {
            String candidate = supported.optString(i);
            if (candidate.equalsIgnoreCase(code)) {
                return candidate;
            }
            if (sameLanguage == null && candidate.split("-")[0].equalsIgnoreCase(language)) {
                sameLanguage = candidate;
            }
        }
        return sameLanguage != null ? sameLanguage : supported.optString(0);
    }
}
