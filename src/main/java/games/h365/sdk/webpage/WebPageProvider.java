/*
 * Shows platform web pages (top-up, records, FAQ, chat, notices, ads...) over the game as a
 * full-screen WebView overlay with a close button. Parameters travel as query parameters.
 */
package games.h365.sdk.webpage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import games.h365.sdk.CloseCallback;
import games.h365.sdk.R;

/**
 * Each open method only builds a URL with withQuery and hands it to openPage. Only the
 * notification page passes a showTime and a close callback, and none of these pages passes a
 * returnUrl.
 */
public class WebPageProvider {

    public void openTopUpHCoinsPage(Activity activity, String url, String token, String channel, String languageCode) {
        openPage(activity, withQuery(url, "token", token, "channel", channel, "lang", languageCode), null, 0, null);
    }

    public void openTransactionRecordPage(Activity activity, String url, String token, String languageCode) {
        openPage(activity, withQuery(url, "token", token, "lang", languageCode), null, 0, null);
    }

    public void openForgotPasswordPage(Activity activity, String f2eDomain, String channel, String languageCode) {
        // The path is added to the domain as given, so a domain with a trailing slash gives a
        // double slash.
        openPage(activity, withQuery(f2eDomain + "/forgot-password", "channel", channel, "lang", languageCode), null, 0, null);
    }

    public void openFAQPage(Activity activity, String url, String languageCode) {
        openPage(activity, withQuery(url, "lang", languageCode), null, 0, null);
    }

    public void openLiveChatPage(Activity activity, String url, String serviceId, String token, String userSn, String userId, String channel, String languageCode) {
        openPage(activity, withQuery(url, "serviceId", serviceId, "token", token, "userSn", userSn,
                "userId", userId, "channel", channel, "lang", languageCode), null, 0, null);
    }

    public void openNoticePage(Activity activity, String url, String languageCode) {
        openPage(activity, withQuery(url, "lang", languageCode), null, 0, null);
    }

    /**
     * A showTime of 0 or less keeps the page open until its button is pressed.
     */
    public void openNotificationPage(Activity activity, String url, String token, String channel, String languageCode, int showTime, CloseCallback closeCallback) {
        openPage(activity, withQuery(url, "token", token, "channel", channel, "lang", languageCode), null, showTime, closeCallback);
    }

    public void openAds(Activity activity, String url, String serviceId, String channel, String languageCode) {
        openPage(activity, withQuery(url, "serviceId", serviceId, "channel", channel, "lang", languageCode), null, 0, null);
    }

    /** Closes on the button, on reaching returnUrl (if not empty) or after showTime ms (if > 0). */
    public void openPage(Activity activity, String url, @Nullable String returnUrl, int showTime, @Nullable CloseCallback closeCallback) {
        // The overlay holds the WebView at full size and a close button at the top end. It is
        // stacked over the activity's current content.
        FrameLayout overlay = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // The button, the returnUrl check and the timer can each run close, and more than one of
        // them can. The parent check makes every run after the first do nothing, so the WebView is
        // destroyed and the close callback fires at most once.
        Runnable close = () -> {
            if (overlay.getParent() == null) return; // already closed
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            webView.destroy();
            if (closeCallback != null) closeCallback.onCallback();
        };
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load any address that is not the return
                // address.
                if (!isReturn(request.getUrl().toString())) return false;
                close.run();
                // Returning true stops the return address from loading, since the page is closing
                // anyway.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // This catches loads that do not go through shouldOverrideUrlLoading, such as the
                // first loadUrl.
                if (isReturn(pageUrl)) close.run();
            }

            private boolean isReturn(String pageUrl) {
                // The check is a prefix match. A returnUrl ending in "/paid" matches "/paid?ok=1",
                // and it also matches "/paid-later".
                return returnUrl != null && !returnUrl.isEmpty() && pageUrl != null && pageUrl.startsWith(returnUrl);
            }
        });
        overlay.addView(webView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        Button closeButton = new Button(activity);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(v -> close.run());
        overlay.addView(closeButton, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // addContentView keeps the game's views and draws the overlay above them.
        activity.addContentView(overlay, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        webView.loadUrl(url);
        // If the page has already closed when the timer fires, close finds no parent and does
        // nothing.
        if (showTime > 0) overlay.postDelayed(close, showTime);
    }

    /**
     * pairs alternates keys and values, so it must have an even length; an odd length makes
     * pairs[i + 1] go out of bounds.
     */
    public static String withQuery(String url, String... pairs) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (int i = 0; i < pairs.length; i += 2) {
            // Null or empty values are skipped along with their keys. For example, ("lang", "",
            // "token", "t") adds only token=t, and the Uri builder encodes each value.
            if (pairs[i + 1] != null && !pairs[i + 1].isEmpty()) builder.appendQueryParameter(pairs[i], pairs[i + 1]);
        }
        return builder.build().toString();
    }
}
