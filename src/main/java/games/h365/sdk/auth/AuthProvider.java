/*
 * Signs the user in through the SDK's own login screen (account, password, a button) shown over
 * the game, keeps the token and user ids in the SDK's preferences, and makes the platform's
 * account requests with that token.
 */
package games.h365.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import games.h365.sdk.H365SDK;
import games.h365.sdk.HttpCallback;
import games.h365.sdk.LoginCallback;
import games.h365.sdk.LogoutCallback;
import games.h365.sdk.PlatformConfig;
import games.h365.sdk.R;
import games.h365.sdk.dataanalyst.DataAnalystManager;
import games.h365.sdk.util.HttpRequest;
import games.h365.sdk.util.PreferenceStorage;

/**
 * Keeps no login state in fields: every read and write goes through a fresh PreferenceStorage, so
 * values survive restarts and are shared by all instances with the same platform name.
 */
public class AuthProvider {
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_USER_SN = "USER_SN";

    private final Activity activity;
    private final DataAnalystManager dataAnalystManager;
    private final PlatformConfig config;

    public AuthProvider(Activity activity, DataAnalystManager dataAnalystManager, PlatformConfig config) {
        this.activity = activity;
        this.dataAnalystManager = dataAnalystManager;
        this.config = config;
    }

    /**
     * The context passed in only locates the preferences; the file name always comes from the
     * config's platform name.
     */
    private PreferenceStorage storage(Context context) {
        return new PreferenceStorage(context, config.getPlatformName());
    }

    public String getToken(Context context) {
        return storage(context).retrieveString(KEY_TOKEN);
    }

    public String getUserSn(Context context) {
        return storage(context).retrieveString(KEY_USER_SN);
    }

    /**
     * Reads through the constructor's activity, whereas getToken and getUserSn read through the
     * context they are given.
     */
    public AuthInfo getAuthInfo() {
        PreferenceStorage storage = storage(activity);
        return new AuthInfo(storage.retrieveString(KEY_USER_ID), storage.retrieveString(KEY_USER_SN));
    }

    /**
     * Shows the login screen; its button sends the account and password to the login domain and
     * closes the screen. The platform answers with the token, the user ids and whether the account
     * was just made, or the error, which goes to onFailure.
     */
    public void login(H365SDK sdk, String loginDomain, String languageCode, Activity activity, LoginCallback callback) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setBackgroundColor(Color.WHITE);
        form.setPadding(48, 48, 48, 48);
        EditText account = new EditText(activity);
        account.setHint(R.string.login_account);
        account.setTextColor(Color.BLACK);
        account.setHintTextColor(Color.DKGRAY);
        EditText password = new EditText(activity);
        password.setHint(R.string.login_password);
        password.setTextColor(Color.BLACK);
        password.setHintTextColor(Color.DKGRAY);
        // The password flag masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button button = new Button(activity);
        button.setText(R.string.login_button);
        form.addView(account);
        form.addView(password);
        form.addView(button);

        FrameLayout screen = new FrameLayout(activity);
        // The 0xCC alpha dims the game behind the form without hiding it.
        screen.setBackgroundColor(0xCC000000);
        // Clickable so touches on the dimmed backdrop are consumed here and do not reach the game
        // underneath.
        screen.setClickable(true);
        screen.addView(form, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // addContentView stacks the screen over the activity's existing content without replacing
        // it.
        activity.addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The screen is removed before the request is sent, so a failed login leaves nothing on
        // screen and login must be called again to retry.
        button.setOnClickListener(view -> {
            ((ViewGroup) screen.getParent()).removeView(screen);
            try {
                JSONObject body = new JSONObject()
                        .put("account", account.getText().toString())
                        .put("password", password.getText().toString())
                        .put("merchantId", config.getMerchantId())
                        .put("serviceId", config.getServiceId())
                        .put("language", languageCode);
                // No token is sent because the user is not signed in yet.
                HttpRequest.send("POST", loginDomain + "/auth/login", null, body.toString(), result -> {
                    try {
                        // A null data field means the request itself failed; the error text is
                        // passed on unchanged.
                        if (result.data == null) {
                            callback.onFailure(result.exception);
                            return;
                        }
                        // Keys are read in order: if one is missing, the JSONException stops
                        // processing there, and any values already stored stay stored while
                        // onFailure is called.
                        JSONObject data = new JSONObject(result.data).getJSONObject("data");
                        String token = data.getString("token");
                        PreferenceStorage storage = storage(activity);
                        storage.store(KEY_TOKEN, token);
                        storage.store(KEY_USER_ID, data.getString("userId"));
                        storage.store(KEY_USER_SN, data.getString("userSn"));
                        // Analytics events sent afterwards carry userSn as their customerUserId.
                        dataAnalystManager.setCustomerUserId(data.getString("userSn"));
                        callback.onSuccess(token, data.getBoolean("isNewLoginName"));
                    } catch (JSONException e) {
                        callback.onFailure(e.getMessage());
                    }
                });
            } catch (JSONException e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Revokes the stored token at the platform and, once it is revoked, forgets the user.
     */
    public void logout(String apiDomain, LogoutCallback callback) {
        // Sends the stored token with an empty JSON body.
        HttpRequest.send("POST", apiDomain + "/auth/logout", getToken(activity), "{}", result -> {
            // When the request fails, the stored token and ids are kept, so the user remains
            // signed in locally.
            if (result.data == null) {
                callback.onFailure(result.exception);
                return;
            }
            PreferenceStorage storage = storage(activity);
            // All three keys are overwritten with null only after the platform accepted the
            // logout.
            storage.store(KEY_TOKEN, null);
            storage.store(KEY_USER_ID, null);
            storage.store(KEY_USER_SN, null);
            callback.onSuccess();
        });
    }

    /**
     * Uses the token passed in, not the stored one, and hands the raw result to the callback.
     */
    public void validate(String apiDomain, String token, HttpCallback callback) {
        HttpRequest.send("GET", apiDomain + "/auth/validate", token, null, callback);
    }

    /**
     * The token is read through the activity parameter, not the constructor's activity.
     */
    public void GetUser(String apiDomain, Activity activity, HttpCallback callback) {
        HttpRequest.send("GET", apiDomain + "/user/profile", getToken(activity), null, callback);
    }

    public void GetUserNotification(String apiDomain, Activity activity, HttpCallback callback) {
        HttpRequest.send("GET", apiDomain + "/user/notification", getToken(activity), null, callback);
    }
}
