/*
 * The SDK's own preferences, one file per platform ("games.<platform>.sdk").
 */
package games.h365.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes use apply, so a stored value can be read back at once while the disk write finishes
 * later.
 */
public class PreferenceStorage {
    private final SharedPreferences preferences;

    public PreferenceStorage(Context context, String platformName) {
        // A platform name of "Demo" gives the file "games.demo.sdk".
        preferences = context.getSharedPreferences(String.format("games.%s.sdk", platformName.toLowerCase()), Context.MODE_PRIVATE);
    }

    public void store(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key.
     */
    public void store(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean retrieveBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public String retrieveString(String key) {
        // A missing key and a key removed by storing null both read as null.
        return preferences.getString(key, null);
    }
}
