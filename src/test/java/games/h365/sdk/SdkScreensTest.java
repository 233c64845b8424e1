/*
 * Drives the SDK's floating-ball menu, its web-page overlays and the payment page inside the test
 * activity, against the local PlatformServer. Each test starts the SDK through startSdk, logs in
 * where needed and taps labels found by their string-resource text. It then checks the URL that
 * the newest WebView loaded, or the dialog or intent the tap raised. The helpers search the live
 * view tree through viewsOf, so the open pages must be closed before the next tap can read "the
 * last WebView" again.
 */
package games.h365.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SdkScreensTest extends SdkTestBase {

    /**
     * Matches by prefix, so a label that is followed by a value, such as "Balance: 100", is still
     * found. Gives null when no such text is shown, and the first view in tree order when one
     * label's text begins another's.
     */
    private TextView label(int id) {
        String text = activity.getString(id);
        return viewsOf(TextView.class).stream().filter(v -> v.getText().toString().startsWith(text)).findFirst().orElse(null);
    }

    /**
     * Reads the last WebView in tree order as the page that was just opened, then closes every
     * page so the next call starts with none. If the label is absent this throws a
     * NullPointerException, and if no page opened, pages.get(-1) throws an
     * IndexOutOfBoundsException.
     */
    private String tapItemAndReadPage(int id) {
        label(id).performClick();
        List<WebView> pages = viewsOf(WebView.class);
        String url = shadowOf(pages.get(pages.size() - 1)).getLastLoadedUrl();
        closePages();
        return url;
    }

    private void closePages() {
        String close = activity.getString(R.string.close);
        // Clicks every button whose text is the close text, so all open pages close in one call.
        viewsOf(Button.class).stream().filter(b -> close.contentEquals(b.getText())).forEach(View::performClick);
    }

    @Test
    public void startShowsTheBallUnlessTheLogoIsHidden() {
        startSdk(true);
        // With the logo hidden, the ball and its menu label are never added.
        assertEquals(null, label(R.string.float_ball_menu));

        // The four-argument constructor takes no language, so the page language here follows the
        // default locale: zh-TW fills both the {lang} path part of the FAQ page and its lang
        // parameter.
        Locale.setDefault(Locale.TAIWAN);
        new H365SDK(activity, "merchant-1", "service-1", "sandbox");
        // The ball is not there right after the constructor returns, so the test waits for it
        // before tapping.
        idleUntil(() -> label(R.string.float_ball_menu) != null);
        label(R.string.float_ball_menu).performClick();
        assertEquals(server.baseUrl() + "/pages/faq/zh-TW?lang=zh-TW", tapItemAndReadPage(R.string.float_ball_faq));
    }

    @Test
    public void aTapOnTheBallShowsUpdatingThenTheBalance() {
        // Thirty free coins plus seventy paid coins gives the 100 that the label must end on.
        server.createAccount("hank", "pw").freeCoinAmt = 30;
        server.account("hank").paidCoinAmt = 70;
        H365SDK sdk = startSdk(false);
        login(sdk, "hank", "pw");
        List<String> shown = new ArrayList<>();
        // The watcher is registered before the menu opens, so it records both the interim
        // "updating" text and the final amount, in order.
        label(R.string.float_ball_balance).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        label(R.string.float_ball_menu).performClick();
        idleUntil(() -> shown.size() == 2);
        String balance = activity.getString(R.string.float_ball_balance);
        // Each entry has the form "<label>: <value>", first with the updating text and then with
        // the summed balance.
        assertEquals(List.of(balance + ": " + activity.getString(R.string.updating), balance + ": 100"), shown);
    }

    @Test
    public void menuItemsAskForALoginOrOpenTheirPages() {
        startSdk(false);
        label(R.string.float_ball_menu).performClick();
        // Without a login, each of these four items only raises the login dialog and opens no
        // page.
        for (int id : new int[] {R.string.float_ball_balance, R.string.float_ball_top_up, R.string.float_ball_transactions, R.string.float_ball_notifications}) {
            label(id).performClick();
            // The dialog is dismissed before the next item is tapped, so the latest dialog is
            // always the one that item raised.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.need_login_tips_title), shadowOf(dialog).getTitle());
            dialog.dismiss();
            assertTrue(viewsOf(WebView.class).isEmpty());
        }
        String base = server.baseUrl();
        // These three items need no token. The lang is en-US because startSdk asks for English,
        // and only live chat carries the serviceId.
        assertEquals(base + "/forgot-password?channel=GameShell&lang=en-US", tapItemAndReadPage(R.string.float_ball_change_password));
        assertEquals(base + "/pages/live-chat?serviceId=service-1&channel=GameShell&lang=en-US", tapItemAndReadPage(R.string.float_ball_live_chat));
        assertEquals(base + "/pages/notice/en-US?lang=en-US", tapItemAndReadPage(R.string.float_ball_notices));

        label(R.string.float_ball_telegram).performClick();
        // The community links leave the app through ACTION_VIEW intents rather than a WebView.
        // getNextStartedActivity consumes each intent, so the next call sees the Discord one.
        Intent telegram = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://telegram.example/community", telegram.getDataString());
        label(R.string.float_ball_discord).performClick();
        assertEquals("https://discord.example/invite/community", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuItemsOpenTheUsersPagesOnceLoggedIn() {
        H365SDK sdk = startSdk(false);
        String token = login(sdk, "ivy", "pw");
        String base = server.baseUrl();
        // Once logged in, the same items load their pages with the token. The transactions URL has
        // no channel parameter, unlike the other two.
        assertEquals(base + "/pages/top-up?token=" + token + "&channel=GameShell&lang=en-US", tapItemAndReadPage(R.string.float_ball_top_up));
        assertEquals(base + "/pages/transactions?token=" + token + "&lang=en-US", tapItemAndReadPage(R.string.float_ball_transactions));
        assertEquals(base + "/pages/notification?token=" + token + "&channel=GameShell&lang=en-US", tapItemAndReadPage(R.string.float_ball_notifications));
    }

    @Test
    public void unreadNoticesOpenTheOverlayOnceAndAdsFollowItAtStart() {
        server.createAccount("jack", "pw").unread = 3;
        server.setAdsEnabled(true);
        H365SDK sdk = startSdk(false);
        String token = login(sdk, "jack", "pw");
        String base = server.baseUrl();
        // With three unread notices, the notification page opens by itself after login, with no
        // tap.
        idleUntil(() -> !viewsOf(WebView.class).isEmpty());
        assertEquals(base + "/pages/notification?token=" + token + "&channel=GameShell&lang=en-US", shadowOf(viewsOf(WebView.class).get(0)).getLastLoadedUrl());
        // The badge shows the unread count that the server returned.
        TextView badge = viewsOf(TextView.class).stream().filter(v -> "3".contentEquals(v.getText())).findFirst().get();
        assertEquals(View.VISIBLE, badge.getVisibility());
        closePages();
        login(sdk, "jack", "pw");
        boolean[] answered = {false};
        // The validate answer serves only as a sign that a round trip to the server has finished,
        // so the empty-tree check below does not pass before the SDK could react to the second
        // login.
        sdk.validate(token, result -> answered[0] = true);
        idleUntil(() -> answered[0]);
        assertTrue(viewsOf(WebView.class).isEmpty());

        // Started again with the stored token: the overlay shows for its show time, then the ads.
        startSdk(false);
        idleUntil(() -> !viewsOf(WebView.class).isEmpty());
        // Five seconds matches the showTime that the server returns by default for an account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The ads page is confirmed through the show_ads event that reached the server, before its
        // URL is read.
        idleUntil(() -> eventRecorded("show_ads"));
        assertEquals(base + "/pages/ads?serviceId=service-1&channel=GameShell&lang=en-US", shadowOf(viewsOf(WebView.class).get(0)).getLastLoadedUrl());
    }

    @Test
    public void openPaymentUrlOpensThePageUntilItReachesTheReturnUrl() {
        // The logo is hidden, so the payment page is shown to work without the ball.
        H365SDK sdk = startSdk(true);
        String token = login(sdk, "kate", "pw");
        sdk.openPaymentURL("https://pay.example/checkout", "https://game.example/done");
        WebView page = viewsOf(WebView.class).get(0);
        // The SDK appends the userId, the token and the lang to the given payment URL.
        assertEquals("https://pay.example/checkout?userId=" + server.account("kate").userId + "&token=" + token + "&lang=en-US", shadowOf(page).getLastLoadedUrl());
        // A navigation to a URL that begins with the return address, here with "?paid=1" added,
        // removes the page.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://game.example/done?paid=1", null);
        assertFalse(viewsOf(WebView.class).contains(page));

        // An empty returnUrl is no return address: the page stays open once it starts.
        sdk.openPaymentURL("https://pay.example/checkout", "");
        page = viewsOf(WebView.class).get(0);
        // The page's own loaded URL is fed back, and the page must still stay open.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertTrue(viewsOf(WebView.class).contains(page));
    }
}
