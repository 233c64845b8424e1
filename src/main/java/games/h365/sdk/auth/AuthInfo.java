/*
 * The signed-in user's ids as the platform gave them at login; both are null when nobody is
 * signed in.
 */
package games.h365.sdk.auth;

public class AuthInfo {
    private final String userId;
    private final String userSn;

    public AuthInfo(String userId, String userSn) {
        this.userId = userId;
        this.userSn = userSn;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSn() {
        return userSn;
    }
}
