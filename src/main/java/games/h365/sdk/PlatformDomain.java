/*
 * Keeps the platform domain saved in preferences. Before a request, CheckSavedDomainAvailable
 * looks at the saved domain: when it differs from the one in use and answers, the environment is
 * switched to it through PlatformDomainCallback.onDomainReady.
 */
package games.h365.sdk;

import android.app.Activity;
import android.content.Context;

import games.h365.sdk.util.HttpRequest;
import games.h365.sdk.util.PreferenceStorage;

public class PlatformDomain {

    public interface PlatformDomainCallback {
        void onDomainReady(PlatformEnvironment env);
    }

    private final String env;
    private final Activity activity;
    private final Context context;
    private final PlatformDomainCallback callback;
    private String currentDomain;

    public PlatformDomain(PlatformConfig config, String env, Activity activity, Context context, PlatformDomainCallback callback) {
        this.env = env;
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        this.currentDomain = getSavedDomain(context);
    }

    /**
     * The saved domain, a base address such as https://api.platform.example, or null.
     */
    public static String getSavedDomain(Context context) {
        String platform = context.getString(R.string.platform);
        return new PreferenceStorage(context, platform).retrieveString(String.format("games.%s.sdk.DOMAIN", platform.toLowerCase()));
    }

    public void CheckSavedDomainAvailable(CheckSavedDomainAvailableCallback checkCallback) {
        String saved = getSavedDomain(context);
        if (saved == null || saved.equals(currentDomain)) {
            checkCallback.onCallback(false);
            return;
        }
        HttpRequest.send("GET", saved + "/health", null, null, result -> {
            boolean needUpdate = result.data != null;
            if (needUpdate) {
                currentDomain = saved;
                callback.onDomainReady(new PlatformEnvironment(activity, env));
            }
            checkCallback.onCallback(needUpdate);
        });
    }
}
