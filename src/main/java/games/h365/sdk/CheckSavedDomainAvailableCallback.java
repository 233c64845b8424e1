/*
 * Called once the saved domain has been checked; needUpdate tells whether the environment was
 * switched to it.
 */
package games.h365.sdk;

public interface CheckSavedDomainAvailableCallback {
    void onCallback(boolean needUpdate);
}
