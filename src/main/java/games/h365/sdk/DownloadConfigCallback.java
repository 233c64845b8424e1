/*
 * Called once the SDK config download has ended, with the response body, or null when it failed.
 */
package games.h365.sdk;

public interface DownloadConfigCallback {
    void onCallback(String respons);
}
