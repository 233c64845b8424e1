/*
 * Device identifiers for analytics. No advertising service is on hand, so the advertising and
 * app-set ids are random ids made at the first call and kept for the install.
 */
package games.h365.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SystemInfo {

    private SystemInfo() {
    }

    public static String getAdvertisingIdInfo(Context context) {
        return storedId(context, "advertisingId");
    }

    public static String getAppSetId(Context context) {
        return storedId(context, "appSetId");
    }

    private static String storedId(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("games.sdk.systeminfo", Context.MODE_PRIVATE);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
