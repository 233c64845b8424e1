/*
 * Opens addresses in the device's browser app through an ACTION_VIEW intent.
 */
package games.h365.sdk.appbrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppBrowserHelper {

    private final Activity activity;

    private AppBrowserHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new helper on each call; nothing is cached between calls.
     */
    public static AppBrowserHelper getDefaultAppBrowser(Activity activity) {
        return new AppBrowserHelper(activity);
    }

    public void launchUrl(Uri uri) {
        // With CATEGORY_BROWSABLE, only activities that accept browsable links match;
        // startActivity throws ActivityNotFoundException when none does.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
    }
}
