/*
 * Receives the platform's answer to a purchase check, or why the check could not be made.
 */
package games.h365.sdk;

public interface PurchaseVerificationCallback {
    void onSuccess(boolean purchased);

    void onFailure(String error);
}
