/*
 * Sets up each SDK test against a local PlatformServer. Before each test a new server and a new
 * GameActivity are started, and the SDK's saved domain is set to the server's address. After each
 * test the server is stopped. Subclasses call startSdk and login, which uses typeLogin, then
 * inspect the activity's views through viewsOf. While doing so they pump the main looper with
 * idleUntil, and the SDK's requests and the server run on other threads.
 */
package games.h365.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nuclear.gjwow.GameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;

/** Starts the stand-in platform and the game, with the SDK's saved domain pointing at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected PlatformServer server;
    protected GameActivity activity;

    @Before
    public void startPlatformAndGame() throws IOException {
        server = PlatformServer.start();
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs in setup, so the domain is stored before any test constructs the SDK.
        saveDomain(server.baseUrl());
    }

    @After
    public void stopPlatform() {
        server.stop();
    }

    protected void saveDomain(String domain) {
        activity.getSharedPreferences("games.demo.sdk", Context.MODE_PRIVATE).edit()
                .putString("games.demo.sdk.DOMAIN", domain).commit();
    }

    /** Starts the SDK in English and waits until its downloaded config has been applied. */
    protected H365SDK startSdk(boolean hideLogo) {
        // The locale is set to CHINA first so that the wait below cannot pass before the SDK has
        // switched the default to US.
        Locale.setDefault(Locale.CHINA);
        H365SDK sdk = new H365SDK(activity, "merchant-1", "service-1", "sandbox", "en", hideLogo);
        idleUntil(() -> Locale.getDefault().equals(Locale.US));
        return sdk;
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    protected static void idleUntil(BooleanSupplier condition) {
        // Up to 1000 rounds with a 10 ms sleep each gives at least ten seconds before failing. The
        // sleep lets the server's and the SDK's threads progress, since idle() only runs tasks
        // already queued on the main looper.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption fails the test.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected boolean eventRecorded(String name) {
        return server.events().stream().anyMatch(e -> name.equals(e.optString("event")));
    }

    /**
     * Collects depth first, a parent before its children and earlier children first.
     * SdkScreensTest relies on this order when it takes the last WebView as the newest one.
     */
    protected <T extends View> List<T> viewsOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Waits for the SDK's login screen, types the account and password and presses its button. */
    protected void typeLogin(String account, String password) {
        String label = activity.getString(R.string.login_button);
        // The login screen appears only after sdk.login has run, so the test waits for its button.
        idleUntil(() -> viewsOf(Button.class).stream().anyMatch(b -> label.contentEquals(b.getText())));
        Button button = viewsOf(Button.class).stream().filter(b -> label.contentEquals(b.getText())).findFirst().get();
        // The button's parent must hold the account field at child 0 and the password field at
        // child 1.
        ViewGroup form = (ViewGroup) button.getParent();
        ((EditText) form.getChildAt(0)).setText(account);
        ((EditText) form.getChildAt(1)).setText(password);
        button.performClick();
    }

    /** Logs in through the SDK as a user would and returns the token. */
    protected String login(H365SDK sdk, String account, String password) {
        // A one-element array lets the anonymous callback hand the token back to this method.
        String[] token = new String[1];
        sdk.login(new LoginCallback() {
            @Override
            public void onSuccess(String t, boolean isNewLoginName) {
                token[0] = t;
            }

            @Override
            public void onFailure(String error) {
                // A failed login throws an AssertionError from inside the callback.
                fail(error);
            }
        });
        typeLogin(account, password);
        idleUntil(() -> token[0] != null);
        return token[0];
    }
}
