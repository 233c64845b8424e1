/*
 * Tests the SDK end to end against a PlatformServer, using helpers from SdkTestBase. Each test
 * starts an SDK, makes calls that report into a Result, and calls await before reading the reply.
 * await idles the main looper until the Result's flag is set. Accounts, orders and recorded events
 * are then read back from the server to check what the SDK sent. Replies can come later, so
 * reading a Result straight from withResult may still show nulls.
 */
package games.h365.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import games.h365.sdk.payment.PaymentData;
import games.h365.sdk.payment.PaymentItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

import standin.PlatformServer;

public class H365SDKTest extends SdkTestBase {

    /**
     * One Result can be passed to any of the four callback kinds. A null flag means that no answer
     * has arrived yet.
     */
    private static class Result implements HttpCallback, PurchaseVerificationCallback, LoginCallback, LogoutCallback {
        /**
         * The fields are volatile, so a write from any thread is seen by the test's polling loop.
         */
        volatile String data;
        volatile String error;
        volatile Boolean flag;

        @Override
        public void onCallback(HttpResult result) {
            data = result.data;
            error = result.exception;
            // An HTTP reply always sets flag to true, even on an error, so tests read data or
            // error to tell the outcome.
            flag = true;
        }

        @Override
        public void onSuccess(boolean purchased) {
            // Here flag carries the purchase answer, so false is a real reply, not a failure.
            flag = purchased;
        }

        @Override
        public void onSuccess(String token, boolean isNewLoginName) {
            data = token;
            // Here flag is true only for a login that created a new account.
            flag = isNewLoginName;
        }

        @Override
        public void onSuccess() {
            flag = true;
        }

        @Override
        public void onFailure(String error) {
            this.error = error;
            // A failure sets flag to false, which also ends the wait in await.
            flag = false;
        }
    }

    private Result await(Result result) {
        // The wait ends on the first callback of any kind.
        idleUntil(() -> result.flag != null);
        return result;
    }

    @Test
    public void startRecordsInstallThenStartAndAppliesTheConfig() throws Exception {
        new H365SDK(activity, new H365SDKParameterData("merchant-1", "service-1", "sandbox", "", true));
        // Creating the SDK is enough to send game_install, which is the first event on the server.
        idleUntil(() -> eventRecorded("game_install"));
        assertEquals("GameShell", server.events().get(0).getString("channel"));

        // Event recording is switched off on the server before the second start.
        server.serviceSwitches("service-1").put("customEventRecord", false);
        // With the app's metadata cleared, the next start is expected to report the channel
        // "Organic".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        H365SDK sdk = startSdk(true);
        JSONObject start = server.events().get(server.events().size() - 1);
        assertEquals("game_start", start.getString("event"));
        assertEquals("Organic", start.getString("channel"));

        // Event recording is off for this service now: the validate call event is not sent.
        await(withResult(r -> sdk.validate("unknown", r)));
        assertFalse(eventRecorded("demo_sdk_call_validate"));
    }

    private interface Call {
        void run(Result result);
    }

    /**
     * The call runs without waiting, so the caller wraps the returned Result in await before
     * reading it.
     */
    private Result withResult(Call call) {
        Result result = new Result();
        call.run(result);
        return result;
    }

    @Test
    public void loginMakesAnAccountThenSignsItInAgain() {
        H365SDK sdk = startSdk(true);
        Result first = withResult(sdk::login);
        typeLogin("alice", "secret");
        await(first);
        // A flag of true shows that "alice" was a new login name.
        assertTrue(first.flag);
        assertNotNull(await(withResult(r -> sdk.validate(first.data, r))).data);

        Result again = withResult(sdk::login);
        typeLogin("alice", "secret");
        await(again);
        // Logging in again with the same name gives false: the account already exists.
        assertFalse(again.flag);
        assertNotNull(again.data);
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        server.createAccount("bob", "right");
        H365SDK sdk = startSdk(true);
        Result wrong = withResult(sdk::login);
        typeLogin("bob", "wrong");
        assertEquals("Wrong account or password", await(wrong).error);

        Result empty = withResult(sdk::login);
        typeLogin("bob", "");
        // An empty password is refused with this message.
        assertEquals("account and password must not be empty", await(empty).error);
        idleUntil(() -> eventRecorded("demo_sdk_login"));
        // Login events are recorded for these attempts, but none has success set to true.
        assertFalse(server.events().stream().anyMatch(e -> e.optString("event").equals("demo_sdk_login") && e.optBoolean("success")));
    }

    @Test
    public void validateAcceptsALiveTokenAndRefusesARevokedOne() throws Exception {
        H365SDK sdk = startSdk(true);
        String token = login(sdk, "carol", "pw");
        Result live = await(withResult(r -> sdk.validate(token, r)));
        // The reply carries {"data":{"userId":...}}, which must match the account on the server.
        assertEquals(server.account("carol").userId, new JSONObject(live.data).getJSONObject("data").getString("userId"));

        assertTrue(await(withResult(sdk::logout)).flag);
        Result revoked = await(withResult(r -> sdk.validate(token, r)));
        assertNull(revoked.data);
        assertEquals("Invalid Token", revoked.error);
        // A revoked token also fails a purchase check.
        assertEquals("Invalid Token", await(withResult(r -> sdk.checkPurchase(1, "sword", null, r))).error);
    }

    @Test
    public void payKeepsTheOrderUnpaidAndOpensThePaymentPage() throws Exception {
        H365SDK sdk = startSdk(true);
        String token = login(sdk, "dave", "pw");
        PaymentData data = new PaymentData("order-1", "TWD", "https://game.example/paid", new PaymentItem("gem", "Gem", 30, 2));
        Result paid = await(withResult(r -> sdk.pay(data, token, r)));
        assertEquals("unpaid", new JSONObject(paid.data).getJSONObject("data").getString("status"));
        JSONObject order = server.orders().get(0);
        // The amount is 30 × 2 = 60, and the order belongs to the logged-in user.
        assertEquals(60, order.getInt("amount"));
        assertEquals(server.account("dave").userId, order.getString("userId"));
        WebView page = viewsOf(WebView.class).get(0);
        // The payment page opens in a WebView with the order id in its URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "/pages/pay?orderId=order-1"));

        // This order has no callbackUrl or itemName, and the merchant id is still added by the
        // SDK.
        String json = "{\"orderId\":\"order-2\",\"currency\":\"TWD\",\"item\":{\"itemId\":\"gem\",\"unitPrice\":5,\"quantity\":1}}";
        Result fromJson = await(withResult(r -> sdk.pay(json, token, r)));
        assertNotNull(fromJson.data);
        assertEquals("order-2", server.orders().get(1).getString("orderId"));
        assertEquals("merchant-1", server.orders().get(1).getString("merchantId"));

        assertNotNull(await(withResult(r -> sdk.pay("not json", token, r))).error);
        // The server still holds only the two earlier orders, so the bad text never reached it.
        assertEquals(2, server.orders().size());
    }

    @Test
    public void checkPurchaseChecksItsInputThenAsksThePlatform() {
        H365SDK sdk = startSdk(true);
        // Input checks run before any request: a categoryId of 0 is refused.
        assertEquals("categoryId must be greater than zero", await(withResult(r -> sdk.checkPurchase(0, "sword", null, r))).error);
        // An itemId of only spaces counts as empty.
        assertEquals("itemId must not be empty", await(withResult(r -> sdk.checkPurchase(1, "  ", null, r))).error);
        // Valid input without a login fails at the platform with "Invalid Token".
        assertEquals("Invalid Token", await(withResult(r -> sdk.checkPurchase(1, "sword", null, r))).error);

        login(sdk, "erin", "pw");
        assertFalse(await(withResult(r -> sdk.checkPurchase(1, "sword", "service-1", r))).flag);
        // The key has the form userId|categoryId|itemId, for example "<userId>|1|sword".
        markPurchased(server.account("erin").userId + "|1|sword");
        assertTrue(await(withResult(r -> sdk.checkPurchase(1, "sword", "service-1", r))).flag);
    }

    /** Marks an item bought in the stand-in's own purchase state: only a test may do that. */
    @SuppressWarnings("unchecked")
    private void markPurchased(String userItem) {
        try {
            // The purchased set is a private field of the server, so it is reached by reflection.
            Field purchased = PlatformServer.class.getDeclaredField("purchased");
            purchased.setAccessible(true);
            // The set is changed while holding the server object's lock.
            synchronized (server) {
                ((Set<String>) purchased.get(server)).add(userItem);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void setLanguageMapsToASupportedCode() {
        H365SDK sdk = startSdk(true);
        sdk.setLanguage("zh_tw");
        assertEquals(Locale.TAIWAN, activity.getResources().getConfiguration().locale);
        sdk.setLanguage("zh");
        assertEquals(Locale.CHINA, Locale.getDefault());
        sdk.setLanguage("ja-JP");
        // An unsupported code such as "ja-JP" leaves the default locale at CHINA, as set by the
        // call above.
        assertEquals(Locale.CHINA, Locale.getDefault());
    }

    @Test
    public void aNewSavedDomainThatAnswersReplacesTheEnvironment() throws Exception {
        H365SDK sdk = startSdk(true);
        String token = login(sdk, "frank", "pw");
        PlatformServer down = PlatformServer.start();
        String downUrl = down.baseUrl();
        down.stop();
        saveDomain(downUrl);
        // A saved domain that does not answer leaves the working environment in place, so the
        // token still validates.
        assertNotNull(await(withResult(r -> sdk.validate(token, r))).data);

        PlatformServer other = PlatformServer.start();
        try {
            saveDomain(other.baseUrl());
            // The other server does not know frank's token, which shows that requests now go to
            // it.
            assertEquals("Invalid Token", await(withResult(r -> sdk.validate(token, r))).error);
            sdk.getDataAnalystManager().stepCompletionEvent("after_switch", "after_switch", true);
            idleUntil(() -> other.events().stream().anyMatch(e -> e.optString("event").equals("after_switch")));
            // After the switch, events go to the new server only.
            assertFalse(eventRecorded("after_switch"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void aBusySdkRetriesThreeTimesFiveSecondsApartThenRejects() {
        // This SDK is built without waiting for its start, so later calls find it busy.
        H365SDK sdk = new H365SDK(activity, "merchant-1", "service-1", "sandbox", "en", true);
        List<Result> results = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            results.add(withResult(r -> sdk.validate("token", r)));
        }
        Result last = results.get(3);
        // The fourth call is checked after 14 s and again at 15 s: three retries 5 s apart take 3
        // × 5 = 15 s.
        for (int second = 0; second < 14; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // At 14 s the fourth call still has no answer.
        assertNull(last.flag);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Previous request is still processing", last.error);
        for (Result earlier : results.subList(0, 3)) {
            // The first three calls are eventually answered by the platform.
            assertEquals("Invalid Token", await(earlier).error);
        }
    }
}
