/*
 * Tells the game how a login ended: the token and whether the account was just created, or the
 * error.
 */
package games.h365.sdk;

public interface LoginCallback {
    void onSuccess(String token, boolean isNewLoginName);

    void onFailure(String error);
}
