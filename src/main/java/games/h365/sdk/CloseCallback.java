/*
 * Called when an overlay page has closed.
 */
package games.h365.sdk;

public interface CloseCallback {
    void onCallback();
}
