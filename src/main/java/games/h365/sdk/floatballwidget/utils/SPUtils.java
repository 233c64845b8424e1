/*
 * The float ball's own SharedPreferences file ("floatball").
 */
package games.h365.sdk.floatballwidget.utils;

import android.content.Context;

public class SPUtils {

    private static final String FILE = "floatball";

    public static void clear(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
