/*
 * Receives the result of a platform request on the main thread.
 */
package games.h365.sdk;

public interface HttpCallback {
    void onCallback(HttpResult result);
}
