/*
 * The platform's login, API and F2E (web page) domains for an environment name: "sandbox" or any
 * other name for production. A domain saved by PlatformDomain replaces all three.
 */
package games.h365.sdk;

import android.content.Context;

public class PlatformEnvironment {
    private final boolean sandbox;
    private final String loginDomain;
    private final String apiDomain;
    private final String f2eDomain;

    public PlatformEnvironment(Context context, String env) {
        sandbox = "sandbox".equalsIgnoreCase(env);
        String saved = PlatformDomain.getSavedDomain(context);
        String zone = sandbox ? "sandbox." : "";
        loginDomain = saved != null ? saved : "https://login." + zone + "platform.example";
        apiDomain = saved != null ? saved : "https://api." + zone + "platform.example";
        f2eDomain = saved != null ? saved : "https://www." + zone + "platform.example";
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public String getF2EDomain() {
        return f2eDomain;
    }
}
