/*
 * Tells the game how a logout ended.
 */
package games.h365.sdk;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(String error);
}
