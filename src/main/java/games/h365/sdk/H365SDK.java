/*
 * Wraps a set of platform services (login, logout, token validation, payment, purchase checks, web
 * pages and a floating menu) behind one object built from an Activity. Construction builds the
 * config, domain, analytics and provider objects in a fixed order and records an install or start
 * event. It then queues a download of the remote SDK config; that callback sets the language and,
 * unless the logo is hidden, shows the float ball, then the notification overlay, then ads. Every
 * network entry point goes through sendRequest, which gates calls on the shared hasRequest flag,
 * retries when busy and posts the work to requestHandler. There SDKRunnable waits for a non-null
 * environment. Inside each request the saved domain is checked first, so environment, which
 * onDomainReady can replace, is read only after that check.
 */
package games.h365.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import games.h365.sdk.appbrowser.AppBrowserHelper;
import games.h365.sdk.auth.AuthProvider;
import games.h365.sdk.dataanalyst.DataAnalystManager;
import games.h365.sdk.floatballwidget.FloatBallManager;
import games.h365.sdk.floatballwidget.floatball.FloatBallConfig;
import games.h365.sdk.floatballwidget.utils.DensityUtil;
import games.h365.sdk.floatballwidget.utils.SPUtils;
import games.h365.sdk.mail.MailProvider;
import games.h365.sdk.order.PurchaseProvider;
import games.h365.sdk.payment.PaymentData;
import games.h365.sdk.payment.PaymentProvider;
import games.h365.sdk.util.DeepLinkHelper;
import games.h365.sdk.util.PreferenceStorage;
import games.h365.sdk.util.SystemInfo;
import games.h365.sdk.webpage.WebPageProvider;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the PlatformDomain callback: init passes this object to the PlatformDomain it
 * builds, so domain updates come back through onDomainReady.
 */
public class H365SDK implements PlatformDomain.PlatformDomainCallback {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = this.getClass().getName();

    /**
     * Message given to reject procedures when sendRequest gives up after its retries; callers see
     * it through onFailure or HttpResult.exception.
     */
    final private String ERR_REQUEST_STILL_PROCESSING = "Previous request is still processing";

    private PlatformConfig config;
    /**
     * Supplies the login, API and F2E domains. onDomainReady replaces it, and every queued request
     * reads it only after the domain check, so the request uses the latest value.
     */
    private PlatformEnvironment environment;

    /**
     * The Activity is held strongly and used for UI, resources and providers, while only the
     * application context is wrapped weakly for the config, domain and analytics objects.
     */
    private Activity activity;
    private WeakReference<Context> weakContext;

    private H365SDKParameterData sdkParameterData;
    private PlatformSDKConfig sdkConfig;
    private PlatformDomain platformDomain;
    private DataAnalystManager dataAnalystManager;
    private AuthProvider authProvider;
    private PaymentProvider paymentProvider;
    private PurchaseProvider purchaseProvider;
    private MailProvider mailProvider;
    private WebPageProvider webPageProvider;
    private DeepLinkHelper deepLinkHelper;

    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs the SDK. All queued requests, busy retries and SDKRunnable re-posts run on that
     * thread.
     */
    private Handler requestHandler = new Handler();
    /**
     * True from the moment a request is accepted until its procedure starts running;
     * sendRequestWithRetry reads and sets it under a lock on this object.
     */
    private AtomicBoolean hasRequest = new AtomicBoolean(false);

    /**
     * Used for login, web pages and overlays. It keeps this default until the downloaded config
     * callback calls dectectDefaultLanguage or setLanguage, so a call made before then uses it.
     */
    private String languageCode = "zh-CN";

    private boolean needShowAds = true;

    /**
     * Set once an ads overlay has actually been opened.
     */
    private boolean isAdsShown = false;

    /**
     * Last unread notification count. The notification callback, the red dot update posted to the
     * UI thread and logout, which resets it to zero, all share it.
     */
    private int totalUnreadMsgAmt = 0;

    /**
     * Lets the notification overlay open automatically at most once per SDK instance, whichever
     * call to UpdateUserNotification gets there first.
     */
    private boolean isNotificationAutoShowed = false;

    /**
     * Builds the SDK from a ready parameter object; all setup, including the queued config
     * download, starts here.
     */
    public H365SDK(@NonNull Activity activity, @NonNull H365SDKParameterData sdkParameterData)
    {
        this.init(activity, sdkParameterData);
    }

    /**
     * Short form: the language code is empty and the logo is shown, so the language is later
     * detected from the device locale.
     */
    public H365SDK(@NonNull Activity activity, @NonNull String merchantId, @NonNull String serviceId, @NonNull String env)
    {
        H365SDKParameterData data  = new H365SDKParameterData(merchantId, serviceId, env, "", false);
        this.init(activity, data);
    }

    /**
     * Full form. An empty languageCode still falls back to locale detection, and hideLogo true
     * skips the float ball, notification and ads sequence.
     */
    public H365SDK(@NonNull Activity activity, @NonNull String merchantId, @NonNull String serviceId, @NonNull String env, @NonNull String languageCode, boolean hideLogo)
    {
        H365SDKParameterData data  = new H365SDKParameterData(merchantId, serviceId, env, languageCode, hideLogo);
        this.init(activity, data);
    }

    public DataAnalystManager getDataAnalystManager() {
        return dataAnalystManager;
    }

    /**
     * Builds the preference key that marks an install from the lower-cased platform name; for
     * example, platform "Demo" gives games.demo.sdk.INSTALL. Before config exists, the word
     * platform is used instead.
     */
    private String KEY_INSTALL() {
        String platform = this.config != null ? this.config.getPlatformName().toLowerCase() : "platform";
        return String.format("games.%s.sdk.INSTALL", platform);
    }

    /**
     * Order matters here. The platform string and environment feed PlatformConfig, config feeds
     * every provider, and dataAnalystManager feeds the auth and payment providers, so moving a
     * construction earlier would pass nulls.
     */
    private void init(@NonNull Activity activity, @NonNull H365SDKParameterData sdkParameterData)
    {
        Log.i(TAG, "Version : " + activity.getString(R.string.version));
        weakContext = new WeakReference<Context>(activity.getApplicationContext());
        // Advertising and app-set ids are requested with the application context up front; their
        // return values are not used here.
        SystemInfo.getAdvertisingIdInfo(weakContext.get());
        SystemInfo.getAppSetId(weakContext.get());

        this.activity = activity;

        // The platform name comes from a string resource, not from the parameters; getChannel and
        // the event names use it too.
        String platform = this.activity.getResources().getString(R.string.platform);

        this.sdkParameterData = sdkParameterData;

        Log.i(TAG, "=== H365SDK 参数检查 ===");
        Log.i(TAG, "传入的 merchantId: [" + sdkParameterData.getMerchantId() + "]");
        Log.i(TAG, "传入的 serviceId: [" + sdkParameterData.getServiceId() + "]");
        Log.i(TAG, "传入的 environment: [" + sdkParameterData.getEnvironment() + "]");
        Log.i(TAG, "传入的 languageCode: [" + sdkParameterData.getLanguageCode() + "]");
        Log.i(TAG, "传入的 hideLogo: [" + sdkParameterData.getHideLogo() + "]");

        environment = new PlatformEnvironment(this.activity, this.sdkParameterData.getEnvironment());
        Log.i(TAG, "H365SDK Environment:\n" +
                   "isSandbox: " + environment.isSandbox() + "\n" +
                   "f2eDomain: " + environment.getF2EDomain() + "\n" +
                   "apiDomain: " + environment.getApiDomain() + "\n" +
                   "loginDomain: " + environment.getLoginDomain());

        // getChannel runs here, before config is assigned, which is why it reads the platform
        // resource itself instead of using config.
        config = new PlatformConfig(platform, this.sdkParameterData.getMerchantId(), this.sdkParameterData.getServiceId(), this.getChannel(), this.sdkParameterData.getHideLogo());

        // Debug config content
        Log.i(TAG, "=== H365SDK Config 内容检查 ===");
        Log.i(TAG, "platformName: [" + config.getPlatformName() + "]");
        Log.i(TAG, "merchantId: [" + config.getMerchantId() + "]");
        Log.i(TAG, "serviceId: [" + config.getServiceId() + "]");
        Log.i(TAG, "channel: [" + config.getChannel() + "]");
        Log.i(TAG, "isHideLogo: [" + config.getIsHideLogo() + "]");
        Log.i(TAG, "=== H365SDK Config 内容检查结束 ===");

        sdkConfig = new PlatformSDKConfig(config, this.sdkParameterData.getEnvironment(), this.activity, weakContext.get());

        // This object is passed as the callback, so a domain change reported by PlatformDomain
        // reaches onDomainReady.
        platformDomain = new PlatformDomain(config, this.sdkParameterData.getEnvironment(), this.activity, weakContext.get(), this);

        dataAnalystManager = new DataAnalystManager(this.activity, weakContext.get(), config, environment);

        authProvider = new AuthProvider(this.activity, dataAnalystManager, config);
        paymentProvider = new PaymentProvider(dataAnalystManager, config);
        purchaseProvider = new PurchaseProvider();
        mailProvider = new MailProvider();
        webPageProvider = new WebPageProvider();
        // Analytics is tagged with any user serial stored from an earlier session before the first
        // event is sent.
        dataAnalystManager.setCustomerUserId(authProvider.getUserSn(activity));

        deepLinkHelper = new DeepLinkHelper(config);
        // Determine and log event accordingly
        if (this.isFirstTimeStart()) {
            dataAnalystManager.gameInstallEvent();
        } else {
            dataAnalystManager.gameStartEvent();
        }

        // Startup has no caller to notify, so a rejected config request is only logged.
        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, ERR_REQUEST_STILL_PROCESSING);
            }
        };

        // The config download is queued like any other request and competes for hasRequest with
        // calls the game makes right after construction. Those calls go into their retry path
        // while this one waits to start.
        sendRequest(new Runnable() {
            @Override
            public void run() {
                sdkConfig.UpdateSDKConfig(new DownloadConfigCallback() {
                    @Override
                    public void onCallback(String respons) {
                        // Analytics switches are applied per service id from the downloaded config
                        // before the language or any overlay is set up.
                        dataAnalystManager.setSingularOn(sdkConfig.isSingularOn(config.getServiceId()));
                        dataAnalystManager.setMatomoOn(sdkConfig.isMatomoOn(config.getServiceId()));
                        dataAnalystManager.setCustomEventRecordOn(sdkConfig.isCustomEventRecordOn(config.getServiceId()));

                        // 1. 初始化顺序: 语系设置
                        if(sdkParameterData.getLanguageCode()==null || sdkParameterData.getLanguageCode().isEmpty()) {
                            dectectDefaultLanguage();
                        } else {
                            setLanguage(sdkParameterData.getLanguageCode());
                        }

                        // The float ball, notification and ads steps run only when the logo is
                        // shown. The ads overlay waits for the notification overlay to close, or
                        // runs at once when no overlay opens.
                        if(sdkParameterData.getHideLogo()==false) {
                            // 2. 初始化 Float Ball
                            initFloatBall();
                            // 3. 显示 Float Ball
                            showFloatBallMenu();
                            // 4. 显示公告弹窗
                            UpdateUserNotification(true, new CloseCallback() {
                                @Override
                                public void onCallback() {
                                    // 5. 显示广告弹窗
                                    showAdsOverlay();
                                }
                            });
                        }
                    }
                });
            }
        }, rejectProcedure);
    }

    /**
     * Called by PlatformDomain with a new environment. It swaps the domains used by later requests
     * and points event recording at the new API domain.
     */
    @Override
    public void onDomainReady(PlatformEnvironment env) {
        this.environment = env;
        // Without this, events would keep going to the API domain of the environment built in
        // init.
        this.dataAnalystManager.SetEventRecordDomainURL(env.getApiDomain());
    }

    /**
     * 发送请求，处理请求并在条件不满足时调用拒绝处理程序
     *
     * @param processProcedure 处理请求的逻辑
     * @param rejectProcedure  拒绝请求时的逻辑
     */
    private void sendRequest(Runnable processProcedure, Runnable rejectProcedure)
    {
      sendRequestWithRetry(processProcedure, rejectProcedure, 0);
    }

    /**
     * 内部方法：带重试次数的请求发送
     */
    private void sendRequestWithRetry(Runnable processProcedure, Runnable rejectProcedure, int retryCount)
    {
      // The check and the set happen under one lock, so two callers on different threads cannot
      // both see false and both go ahead.
      synchronized (hasRequest) {
        if (hasRequest.get()) {
          // retryCount 0, 1 and 2 each schedule one more try; a fourth busy check at 3 rejects.
          if (retryCount < 3) {
            // 还有重试次数，等待5秒后重试
            Log.w(TAG, "[SEND_REQUEST] Request blocked - another request is in progress. Retry " + (retryCount + 1) + "/3 in 5 seconds");
            
            // 使用 Handler 延迟重试，避免阻塞
            requestHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                Log.i(TAG, "[SEND_REQUEST] Retrying request after 5 seconds delay");
                // The retry captures the caller's procedures unchanged, so a retried request runs
                // exactly what the first attempt would have run.
                sendRequestWithRetry(processProcedure, rejectProcedure, retryCount + 1);
              }
            }, 5000);
            
            return;
          } else {
            // 重试3次仍然失败，执行拒绝程序
            Log.e(TAG, "[SEND_REQUEST] Request failed after 3 retries - another request is still in progress");
            rejectProcedure.run();
            return;
          }
        }

        Log.i(TAG, "[SEND_REQUEST] Request accepted - setting hasRequest to true (attempt " + (retryCount + 1) + ")");
        hasRequest.set(true);

        Request request = new Request() {
          @Override
          public void processRequest() {
            Log.i(TAG, "[SEND_REQUEST] Processing request - setting hasRequest to false");
            // Cleared before processProcedure runs, so the next queued request, such as the
            // validate started from a login callback, can be accepted as soon as this one begins.
            hasRequest.set(false);
            processProcedure.run();
          }
        };

        // Start the runnable to process the request
        SDKRunnable sdkRunnable = new SDKRunnable(request);
        Log.i(TAG, "[SEND_REQUEST] Posting request to handler queue");
        // Posting instead of running inline keeps the work on the handler's thread and lets
        // SDKRunnable delay it until environment is set.
        this.requestHandler.post(sdkRunnable);
      }
    }

    /**
     * Queues a login. After the saved domain check, it logs a call event and hands the login
     * domain and current language to authProvider. The game's callback is wrapped so that a
     * non-empty token is validated before the game hears of success.
     */
    public void login(@NonNull LoginCallback callback)
    {
        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "[LOGIN] Request rejected: " + ERR_REQUEST_STILL_PROCESSING);
                callback.onFailure(ERR_REQUEST_STILL_PROCESSING);
            }
        };

        sendRequest(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "[LOGIN] Starting login process");
                Log.i(TAG, "[LOGIN] Environment: " + environment.getLoginDomain());
                Log.i(TAG, "[LOGIN] Language: " + languageCode);
                Log.i(TAG, "[LOGIN] Platform: " + config.getPlatformName());
                Log.i(TAG, "[LOGIN] MerchantId: " + config.getMerchantId());
                Log.i(TAG, "[LOGIN] ServiceId: " + config.getServiceId());

                // The domain check runs before environment is read, so the login URL reflects any
                // domain switch reported through onDomainReady.
                platformDomain.CheckSavedDomainAvailable(new CheckSavedDomainAvailableCallback() {
                    @Override
                    public void onCallback(boolean needUpdate) {
                        Log.i(TAG, "[LOGIN] Domain check completed, needUpdate: " + needUpdate);

                        // The event name is the lower-cased platform name plus a suffix; for
                        // example, "demo_sdk_call_login" is passed as both name arguments.
                        dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_call_login", config.getPlatformName().toLowerCase()), String.format("%s_sdk_call_login", config.getPlatformName().toLowerCase()), true);

                        Log.i(TAG, "[LOGIN] Calling authProvider.login with URL: " + environment.getLoginDomain());
                        // This object is passed in as well as the wrapped callback; success and
                        // failure come back through getLoginCallback.
                        authProvider.login(H365SDK.this, environment.getLoginDomain(), languageCode, activity, getLoginCallback(callback));
                    }
                });
            }
        }, rejectProcedure);
    }

    /**
     * With a non-empty token, the wrapper stores it for analytics, logs a successful login step
     * and queues validate. Only in validate's callback does it refresh notifications and call the
     * game's onSuccess, whatever the validate result was. A null or empty token is logged as a
     * failed step but is still reported through onSuccess with that token.
     */
    private LoginCallback getLoginCallback(@NonNull LoginCallback callback)
    {
        return new LoginCallback() {

            @Override
            public void onSuccess(String token, boolean isNewLoginName) {
                if(token != null && !token.isEmpty()) {
                    dataAnalystManager.setServiceToken(token);
                    dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_login", config.getPlatformName().toLowerCase()), String.format("%s_sdk_login", config.getPlatformName().toLowerCase()), true);
                    // validate goes through sendRequest, so it may wait through the busy retries.
                    // If it is rejected, its HttpResult carries the busy message and onSuccess
                    // still follows.
                    validate(token, new HttpCallback() {
                        @Override
                        public void onCallback(HttpResult result) {
                            if(sdkParameterData.getHideLogo()==false) {
                                // Passing true lets the notification overlay open automatically
                                // when unread messages exist and it has not opened yet.
                                UpdateUserNotification(true, null);
                            }
                            callback.onSuccess(token, isNewLoginName);
                        }
                    });
                } else {
                    dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_login", config.getPlatformName().toLowerCase()), String.format("%s_sdk_login", config.getPlatformName().toLowerCase()), false);
                    callback.onSuccess(token, isNewLoginName);
                }
            }

            @Override
            public void onFailure(String error) {
                dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_login", config.getPlatformName().toLowerCase()), String.format("%s_sdk_login", config.getPlatformName().toLowerCase()), false);
                callback.onFailure(error);
            }
        };
    }

    /**
     * Queues a logout against the API domain. Unlike login and validate, it does not check the
     * saved domain first, so it uses whatever environment is current.
     */
    public void logout(@NonNull LogoutCallback callback)
    {
        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "[LOGOUT] Request rejected: " + ERR_REQUEST_STILL_PROCESSING);
                callback.onFailure(ERR_REQUEST_STILL_PROCESSING);
            }
        };

        sendRequest(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "[LOGOUT] Starting logout process");
                Log.i(TAG, "[LOGOUT] API Domain: " + environment.getApiDomain());
                Log.i(TAG, "[LOGOUT] Platform: " + config.getPlatformName());
                Log.i(TAG, "[LOGOUT] MerchantId: " + config.getMerchantId());
                Log.i(TAG, "[LOGOUT] ServiceId: " + config.getServiceId());

                dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_call_logout", config.getPlatformName().toLowerCase()), String.format("%s_sdk_call_logout", config.getPlatformName().toLowerCase()), true);

                Log.i(TAG, "[LOGOUT] Calling authProvider.logout with URL: " + environment.getApiDomain());
                authProvider.logout(environment.getApiDomain(), getLogoutCallback(callback));
            }
        }, rejectProcedure);
    }

    private LogoutCallback getLogoutCallback(@NonNull LogoutCallback callback)
    {
        return new LogoutCallback() {

            @Override
            public void onSuccess() {
                // The unread count is zeroed before the red dot update, so the dot clears once the
                // user is logged out.
                totalUnreadMsgAmt = 0;
                if(sdkParameterData.getHideLogo()==false) {
                    // Float ball views are only touched on the UI thread; the provider callback is
                    // not assumed to run there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新 Notification Item 红点
                            FloatBallManager.getInstance().setNotificationItemRedDot(totalUnreadMsgAmt);
                        }
                    });
                }
                dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_logout", config.getPlatformName().toLowerCase()), String.format("%s_sdk_logout", config.getPlatformName().toLowerCase()), true);
                callback.onSuccess();
            }

            @Override
            public void onFailure(String error) {
                dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_logout", config.getPlatformName().toLowerCase()), String.format("%s_sdk_logout", config.getPlatformName().toLowerCase()), false);
                callback.onFailure(error);
            }
        };
    }

    /**
     * Queues a token check against the API domain after the saved domain check. In the busy case,
     * the caller gets an HttpResult whose exception is the busy message and whose data is left
     * unset.
     */
    public void validate(@NonNull String token, @NonNull HttpCallback callback)
    {
        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "[VALIDATE] Request rejected: " + ERR_REQUEST_STILL_PROCESSING);
                HttpResult result = new HttpResult();
                result.exception = ERR_REQUEST_STILL_PROCESSING;
                callback.onCallback(result);
            }
        };

        sendRequest(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "[VALIDATE] Starting validate process");
                Log.i(TAG, "[VALIDATE] API Domain: " + environment.getApiDomain());
                // Only the first ten characters of the token are logged; a 40-character token
                // prints ten characters followed by an ellipsis.
                Log.i(TAG, "[VALIDATE] Token: " + (token != null ? token.substring(0, Math.min(token.length(), 10)) + "..." : "null"));
                Log.i(TAG, "[VALIDATE] Platform: " + config.getPlatformName());
                Log.i(TAG, "[VALIDATE] MerchantId: " + config.getMerchantId());
                Log.i(TAG, "[VALIDATE] ServiceId: " + config.getServiceId());

                platformDomain.CheckSavedDomainAvailable(new CheckSavedDomainAvailableCallback() {
                    @Override
                    public void onCallback(boolean needUpdate) {
                        Log.i(TAG, "[VALIDATE] Domain check completed, needUpdate: " + needUpdate);

                        dataAnalystManager.stepCompletionEvent(String.format("%s_sdk_call_validate", config.getPlatformName().toLowerCase()), String.format("%s_sdk_call_validate", config.getPlatformName().toLowerCase()), true);

                        Log.i(TAG, "[VALIDATE] Calling authProvider.validate with URL: " + environment.getApiDomain());
                        // The domain is read inside the check's callback, after any switch has
                        // been applied.
                        authProvider.validate(environment.getApiDomain(), token, getValidateCallback(callback));
                    }
                });
            }
        }, rejectProcedure);
    }

    /**
     * Returns a callback that forwards each result unchanged to the given one.
     */
    private HttpCallback getValidateCallback(@NonNull HttpCallback callback)
    {
        return new HttpCallback() {
            @Override
            public void onCallback(HttpResult result) {
                callback.onCallback(result);
            }
        };
    }

    /**
     * Queues a payment for the given PaymentData and logs its order and item fields. It then calls
     * paymentProvider after the saved domain check; token may be null and is passed on as is.
     */
    public void pay(@NonNull PaymentData data, String token, @NonNull HttpCallback callback)
    {
        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "[PAY] Request rejected: " + ERR_REQUEST_STILL_PROCESSING);
                HttpResult result = new HttpResult();
                result.exception = ERR_REQUEST_STILL_PROCESSING;
                callback.onCallback(result);
            }
        };

        sendRequest(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "[PAY] Starting payment process");
                Log.i(TAG, "[PAY] API Domain: " + environment.getApiDomain());
                Log.i(TAG, "[PAY] Token: " + (token != null ? token.substring(0, Math.min(token.length(), 10)) + "..." : "null"));
                Log.i(TAG, "[PAY] Platform: " + config.getPlatformName());
                Log.i(TAG, "[PAY] MerchantId: " + config.getMerchantId());
                Log.i(TAG, "[PAY] ServiceId: " + config.getServiceId());
                Log.i(TAG, "[PAY] PaymentData - OrderId: " + data.getOrderId());
                Log.i(TAG, "[PAY] PaymentData - Currency: " + data.getCurrency());
                Log.i(TAG, "[PAY] PaymentData - CallbackUrl: " + data.getCallbackUrl());
                // getItem() must be non-null, since its fields are read for logging before the
                // payment call is made.
                Log.i(TAG, "[PAY] PaymentItem - ItemId: " + data.getItem().getItemId());
                Log.i(TAG, "[PAY] PaymentItem - ItemName: " + data.getItem().getItemName());
                Log.i(TAG, "[PAY] PaymentItem - UnitPrice: " + data.getItem().getUnitPrice());
                Log.i(TAG, "[PAY] PaymentItem - Quantity: " + data.getItem().getQuantity());

                platformDomain.CheckSavedDomainAvailable(new CheckSavedDomainAvailableCallback() {
                    @Override
                    public void onCallback(boolean needUpdate) {
                        Log.i(TAG, "[PAY] Domain check completed, needUpdate: " + needUpdate);
                        Log.i(TAG, "[PAY] Calling paymentProvider.pay with URL: " + environment.getApiDomain());
                        // The Activity is passed along so the provider can show its payment UI.
                        paymentProvider.pay(environment.getApiDomain(), activity, token, data, getPayCallback(callback));
                    }
                });
            }
        }, rejectProcedure);
    }

    /**
     * Same flow as the PaymentData version, but the payment arrives as a string that is passed to
     * paymentProvider as is.
     */
    public void pay(@NonNull String strData, String token, @NonNull HttpCallback callback)
    {
        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "[PAY_STRING] Request rejected: " + ERR_REQUEST_STILL_PROCESSING);
                HttpResult result = new HttpResult();
                result.exception = ERR_REQUEST_STILL_PROCESSING;
                callback.onCallback(result);
            }
        };

        sendRequest(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "[PAY_STRING] Starting payment process (String version)");
                Log.i(TAG, "[PAY_STRING] API Domain: " + environment.getApiDomain());
                Log.i(TAG, "[PAY_STRING] Token: " + (token != null ? token.substring(0, Math.min(token.length(), 10)) + "..." : "null"));
                Log.i(TAG, "[PAY_STRING] Platform: " + config.getPlatformName());
                Log.i(TAG, "[PAY_STRING] MerchantId: " + config.getMerchantId());
                Log.i(TAG, "[PAY_STRING] ServiceId: " + config.getServiceId());
                // Only the first 100 characters of the payment string are logged, followed by an
                // ellipsis even when the string is shorter.
                Log.i(TAG, "[PAY_STRING] PaymentData JSON: " + (strData != null ? strData.substring(0, Math.min(strData.length(), 100)) + "..." : "null"));

                platformDomain.CheckSavedDomainAvailable(new CheckSavedDomainAvailableCallback() {
                    @Override
                    public void onCallback(boolean needUpdate) {
                        Log.i(TAG, "[PAY_STRING] Domain check completed, needUpdate: " + needUpdate);
                        Log.i(TAG, "[PAY_STRING] Calling paymentProvider.pay with URL: " + environment.getApiDomain());
                        paymentProvider.pay(environment.getApiDomain(), activity, token, strData, getPayCallback(callback));
                    }
                });
            }
        }, rejectProcedure);
    }

    /**
     * Returns a callback that forwards each payment result unchanged to the given one.
     */
    private HttpCallback getPayCallback(@NonNull HttpCallback callback)
    {
        return new HttpCallback() {
            @Override
            public void onCallback(HttpResult result) {
                callback.onCallback(result);
            }
        };
    }

    /**
     * Checks its input synchronously before queuing. A null callback throws, while a non-positive
     * categoryId, a blank itemId or no stored token is reported through onFailure without touching
     * the queue. Accepted calls check the saved domain, then let purchaseProvider answer the
     * callback directly.
     */
    public void checkPurchase(
            int categoryId,
            @NonNull String itemId,
            String itemServiceId,
            @NonNull PurchaseVerificationCallback callback) {

        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }

        if (categoryId <= 0) {
            callback.onFailure("categoryId must be greater than zero");
            return;
        }

        // trim() makes an itemId made only of spaces count as empty.
        if (itemId == null || itemId.trim().isEmpty()) {
            callback.onFailure("itemId must not be empty");
            return;
        }

        // The token is read once here and captured, so a logout while the request waits does not
        // change what is sent.
        final String token = authProvider.getToken(activity);
        if (token == null || token.isEmpty()) {
            callback.onFailure("Invalid Token");
            return;
        }

        Runnable rejectProcedure = new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ERR_REQUEST_STILL_PROCESSING);
            }
        };

        sendRequest(new Runnable() {
            @Override
            public void run() {
                // The API domain is read inside the callback, after any domain switch.
                platformDomain.CheckSavedDomainAvailable(new CheckSavedDomainAvailableCallback() {
                    @Override
                    public void onCallback(boolean needUpdate) {
                        purchaseProvider.checkPurchase(
                                environment.getApiDomain(),
                                token,
                                categoryId,
                                itemId,
                                itemServiceId,
                                callback);
                    }
                });
            }
        }, rejectProcedure);
    }

    /**
     * Not queued through sendRequest: it opens the payment page at once with the stored token, the
     * user id from the stored auth info and the current language.
     */
    public void openPaymentURL(String url, String returnUrl)
    {
        String token = authProvider.getToken(activity);
        paymentProvider.openPaymentURL(activity, url, returnUrl, authProvider.getAuthInfo().getUserId(), token, languageCode);
    }

    /**
     * Clears stored preferences through SPUtils, then builds a 50 dp ball, converted to pixels for
     * the screen density and docked bottom left, and wires both click listeners. showFloatBallMenu
     * displays it afterwards.
     */
    private void initFloatBall() {
        SPUtils.clear(activity);

        int floatBallSize = DensityUtil.dip2px(activity, 50.0F);

        // 创建悬浮球配置
        FloatBallConfig config = new FloatBallConfig(
                floatBallSize, // 设置悬浮球大小
                false,
                FloatBallConfig.Gravity.LEFT_BOTTOM // 悬浮球默认停靠的位置
        );

        // 初始化悬浮球
        FloatBallManager.getInstance().init(activity, config);

        setFloatBallClick();
        setFloatBallItemClick();
    }

    /**
     * A tap on the ball refreshes the profile through the request queue, so it waits while another
     * request is pending and is only logged when rejected.
     */
    private void setFloatBallClick() {
        // 设置悬浮球的点击事件
        FloatBallManager.getInstance().setOnFloatBallClickListener(
                new FloatBallManager.OnFloatBallClickListener() {
                    @Override
                    public void onClick() {
                        Log.i(TAG, "[FLOAT_BALL] Float ball clicked");
                        
                        Runnable rejectProcedure = new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "[FLOAT_BALL] Request rejected: " + ERR_REQUEST_STILL_PROCESSING);
                            }
                        };

                        Runnable updateProcedure = new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "[FLOAT_BALL] Starting UpdateUserProfile process");
                                Log.i(TAG, "[FLOAT_BALL] API Domain: " + environment.getApiDomain());
                                Log.i(TAG, "[FLOAT_BALL] Platform: " + config.getPlatformName());
                                Log.i(TAG, "[FLOAT_BALL] MerchantId: " + config.getMerchantId());
                                Log.i(TAG, "[FLOAT_BALL] ServiceId: " + config.getServiceId());
                                UpdateUserProfile();
                            }
                        };

                        sendRequest(updateProcedure, rejectProcedure);
                    }
                });
    }

    /**
     * Menu items by position: 0 refreshes the coin balance, 1 opens top-up, 2 opens transactions,
     * 3 opens password reset, 4 the FAQ, 5 live chat, 6 notices, 7 notifications, and 8 and 9 open
     * external community links. Items 0, 1, 2 and 7 need a stored token and show a login prompt
     * without one; the others open even when logged out.
     */
    private void setFloatBallItemClick() {
        FloatBallManager.getInstance().setOnFloatBallItemClickListener(
                new FloatBallManager.OnFloatBallItemClickListener() {
                    @Override
                    public void onClick(View itemView, int position) {
                        switch (position) {
                            case 0: {
                                String userToken = authProvider.getToken(activity);
                                Log.i(TAG, "Sync H Coins Balance");
                                if(userToken != null && !userToken.isEmpty()) {
                                    // Unlike the tap on the ball, this refresh is called directly
                                    // and not queued.
                                    UpdateUserProfile();
                                } else {
                                    Log.i(TAG, "serviceToken Empty");
                                    showDialog(activity.getString(R.string.need_login_tips_title), activity.getString(R.string.need_login_tips_msg), activity.getString(R.string.understand));
                                }
                            }
                                break;
                            case 1: {
                                String userToken = authProvider.getToken(activity);
                                Log.i(TAG, "Top up H coins");
                                if(userToken == null || userToken.isEmpty()) {
                                    Log.i(TAG, "serviceToken Empty");
                                    showDialog(activity.getString(R.string.need_login_tips_title), activity.getString(R.string.need_login_tips_msg), activity.getString(R.string.understand));
                                } else {
                                    webPageProvider.openTopUpHCoinsPage(activity, sdkConfig.topUpPageUrl(), userToken, config.getChannel(), languageCode);
                                }
                            }
                                break;
                            case 2: {
                                String userToken = authProvider.getToken(activity);
                                Log.i(TAG, "Transaction Record");
                                if(userToken == null || userToken.isEmpty()) {
                                    Log.i(TAG, "serviceToken Empty");
                                    showDialog(activity.getString(R.string.need_login_tips_title), activity.getString(R.string.need_login_tips_msg), activity.getString(R.string.understand));
                                } else {
                                    webPageProvider.openTransactionRecordPage(activity, sdkConfig.transactionRecordPageUrl(), userToken, languageCode);
                                }
                            }
                                break;
                            case 3: {
                                Log.i(TAG, "Change Password");
                                webPageProvider.openForgotPasswordPage(activity, environment.getF2EDomain(), config.getChannel(), languageCode);
                            }
                                break;
                            case 4:
                                Log.i(TAG, "FAQ");
                                webPageProvider.openFAQPage(activity, sdkConfig.faqPageUrl(languageCode), languageCode);
                                break;
                            case 5: {
                                String userToken = authProvider.getToken(activity);
                                Log.i(TAG, "CS");
                                // The token may be null or empty here. The chat page receives it
                                // as is, along with the user serial and id from the stored auth
                                // info.
                                webPageProvider.openLiveChatPage(activity, sdkConfig.webSiteUrl(), config.getServiceId(), userToken, authProvider.getAuthInfo().getUserSn(), authProvider.getAuthInfo().getUserId(), config.getChannel(), languageCode);
                            }
                                break;
                            case 6: {
                                Log.i(TAG, "Notice");
                                webPageProvider.openNoticePage(activity, sdkConfig.noticePageUrl(languageCode), languageCode);
                            }
                                break;
                            case 7: {
                                String userToken = authProvider.getToken(activity);
                                Log.i(TAG, "Notification");
                                if(userToken == null || userToken.isEmpty()) {
                                    Log.i(TAG, "serviceToken Empty");
                                    showDialog(activity.getString(R.string.need_login_tips_title), activity.getString(R.string.need_login_tips_msg), activity.getString(R.string.understand));
                                } else {
                                    // Opened by hand, so showTime is 0 instead of a server value,
                                    // and nothing is chained after the overlay.
                                    showNotificationOverlay(0, null);
                                }
                            }
                                break;
                            case 8:
                                Log.i(TAG, "Telegram");
                                openExternalUrl(TELEGRAM_URL);
                                break;
                            case 9:
                                Log.i(TAG, "Discord");
                                openExternalUrl(DISCORD_URL);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private final static String TELEGRAM_URL = "https://telegram.example/community";
    private final static String DISCORD_URL = "https://discord.example/invite/community";
    /**
     * Launches the given address through the default app browser that AppBrowserHelper returns.
     */
    private void openExternalUrl(String url) {
        AppBrowserHelper.getDefaultAppBrowser(activity).launchUrl(Uri.parse(url));
    }

    /**
     * show is posted to the UI thread because it changes views and is called from the config
     * download callback.
     */
    private void showFloatBallMenu() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示悬浮球菜单
                FloatBallManager.getInstance().show();
            }
        });
    }

    /**
     * Title, message and button are each added only when non-null and non-empty, so an all-empty
     * call shows a bare dialog. The button only dismisses it.
     */
    private void showDialog(final String title, final String message, final String positiveButtonText) {
        // Create an AlertDialog.Builder instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);

        // Set the dialog title if provided.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }

        // Set the dialog message if provided.
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }

        // Add an "OK" button to the dialog if text is provided.
        if (positiveButtonText != null && !positiveButtonText.isEmpty()) {
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Handle when the positive button is clicked (if needed)
                }
            });
        }

        // Show the dialog.
        builder.show();
    }

    /**
     * Does nothing without a stored token; in that case the close callback is never called. When
     * the page closes, the unread count is refreshed with false, so the overlay cannot reopen
     * itself, and then the caller's callback runs.
     */
    private void showNotificationOverlay(int showTime, CloseCallback closeNotificationOverlayCallback) {
        String token = authProvider.getToken(activity);
        if(token == null || token.isEmpty()) {
            // nothing
        } else {
            webPageProvider.openNotificationPage(activity, sdkConfig.notificationPageUrl(), token, config.getChannel(), languageCode, showTime, new CloseCallback()
            {
                @Override
                public void onCallback() {
                    UpdateUserNotification(false, null);
                    if (closeNotificationOverlayCallback!=null) {
                        closeNotificationOverlayCallback.onCallback();
                    }
                }
            });
        }
    }

    /**
     * Opens ads only when the SDK config enables them and a token is stored. On success, it sets
     * isAdsShown and records an ads event.
     */
    private void showAdsOverlay() {
        if(sdkConfig.isAdsOn()) {
            String token = authProvider.getToken(activity);
            if(token==null || token.isEmpty()) {
                // nothing
            } else {
                webPageProvider.openAds(activity, sdkConfig.adsPageUrl(), config.getServiceId(), config.getChannel(), languageCode);
                isAdsShown = true;
                dataAnalystManager.showAdsEvent();
            }
        }
    }

    /**
     * Maps the device locale's language and country to a supported code through sdkConfig. Unlike
     * setLanguage, it leaves the app Locale and resources unchanged.
     */
    private void dectectDefaultLanguage()
    {
        String tempLanguage = Locale.getDefault().getLanguage();
        String tempCountry = Locale.getDefault().getCountry();
        Log.i(TAG, "language : " + tempLanguage);
        Log.i(TAG, "country : " + tempCountry);

        languageCode = this.sdkConfig.getSupportLanguageCode(tempLanguage, tempCountry);
        Log.i(TAG, "languageCode : " + languageCode);
    }

    /**
     * Maps the input to a supported code, then splits it by position: characters 0-1 are the
     * language and 3-4 the country, so "zh-CN" gives zh and CN. A mapped code shorter than five
     * characters would throw StringIndexOutOfBoundsException. The result becomes the JVM default
     * Locale and the base context's resource configuration, so later getString calls use that
     * language.
     */
    public void setLanguage(@NonNull String inputLanguageCode)
    {
        languageCode = this.sdkConfig.getSupportLanguageCode(inputLanguageCode);
        String tempLanguage = languageCode.substring(0, 2);
        String tempCountry = languageCode.substring(3, 5);
        Locale locale = new Locale(tempLanguage, tempCountry);
        Locale.setDefault(locale);
        // The base context's Configuration is changed in place and then handed to
        // updateConfiguration to apply it.
        Configuration config = activity.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        Log.i(TAG, "languageCode : " + languageCode);
        Log.i(TAG, "language : " + locale.getLanguage());
        Log.i(TAG, "country : " + tempCountry);
    }

    /**
     * Reads the channel from application meta-data under "<platform>_CHANNEL". A missing or empty
     * value, or any exception, including one from a null metaData bundle, returns "Organic".
     */
    private String getChannel() {
        Log.i(TAG, "=== getChannel() 调试信息 ===");
        
        String platform = this.activity.getResources().getString(R.string.platform);
        Log.i(TAG, "platformName: [" + platform + "]");
        
        String CHANNEL_KEY = String.format("%s_CHANNEL",platform);
        Log.i(TAG, "channelKey: [" + CHANNEL_KEY + "]");
        
        try {
            ApplicationInfo app = this.activity.getPackageManager().getApplicationInfo(this.activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            String channel = bundle.getString(CHANNEL_KEY);
            Log.i(TAG, "从 manifest 获取的 channel: [" + channel + "]");
            
            if (channel != null && !channel.isEmpty()) {
                Log.i(TAG, "使用 manifest 中的 channel: [" + channel + "]");
                return channel;
            } else {
                Log.w(TAG, "manifest 中的 channel 为空，使用默认值");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "PackageManager.NameNotFoundException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "获取 channel 时发生异常: " + e.getMessage());
        }

        Log.i(TAG, "返回默认 channel: Organic");
        return "Organic";
    }

    /**
     * Shows the updating text on the float ball, then fetches the user and displays freeCoinAmt
     * plus paidCoinAmt; for example, 30 and 70 show as 100. A null result.data or any missing JSON
     * field leaves the total at 0, so 0 replaces the old balance.
     */
    private void UpdateUserProfile() {
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onCallback(HttpResult result) {
                int freeCoin = 0;
                int paidCoin = 0;
                int totalCoins = 0;
                try {
                    if(result.data != null) {
                        JSONObject response = new JSONObject(result.data);
                        JSONObject data = response.getJSONObject("data");
                        Log.i(TAG, data.toString());
                        // These values are read but not used; a missing one still raises
                        // JSONException, and the balance falls back to 0.
                        String userEmail = data.getString("userEmail");
                        String pictureUrl = data.getString("pictureUrl");
                        String userName = data.getString("userName");
                        String nickName = data.getString("nickName");
                        freeCoin = data.getInt("freeCoinAmt");
                        paidCoin = data.getInt("paidCoinAmt");
                        totalCoins = freeCoin+paidCoin;
                        Log.i(TAG, "H coins balance : " + totalCoins);
                    } else {
                        Log.i(TAG, result.exception);
                    }
                }
                catch (JSONException e)
                {
                    Log.i(TAG, e.getMessage());
                }
                // Copied into an effectively final local so the UI-thread runnable can capture it.
                int finalTotalCoins = totalCoins;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新 H 币余额
                        FloatBallManager.getInstance().updateHCoinsBalanceText(String.valueOf(finalTotalCoins));
                    }
                });
            }
        };

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 更新 H 币余额, 更新中...
                FloatBallManager.getInstance().updateHCoinsBalanceText(activity.getString(R.string.updating));
            }
        });
        // The balance text is set to updating before the fetch, so the user sees progress until
        // the callback replaces it.
        authProvider.GetUser(environment.getApiDomain(), activity, callback);
    }

    /**
     * Fetches the unread count and display time and updates the red dot on the UI thread. It opens
     * the overlay automatically, once per instance, when isUserLoggedIn is true and unread is
     * above zero. In every other case, any close callback runs immediately, so a chained step such
     * as the ads overlay still happens.
     */
    private void UpdateUserNotification(boolean isUserLoggedIn, @Nullable CloseCallback closeNotificationOverlayCallback) {
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onCallback(HttpResult result) {
                int unreadMsgAmt = 0;
                int showTime = 0;
                try {
                    if(result.data != null) {
                        JSONObject response = new JSONObject(result.data);
                        JSONObject data = response.getJSONObject("data");
                        unreadMsgAmt = data.getInt("unread");
                        showTime = data.getInt("showTime");
                        // The server value is in seconds; for example, 5 becomes 5000 ms for the
                        // overlay.
                        showTime = showTime * 1000; // Convert seconds to milliseconds
                        Log.i(TAG, "User's unread message : " + unreadMsgAmt);
                        Log.i(TAG, "Show Time : " + showTime);
                    } else {
                        Log.i(TAG, result.exception);
                    }
                }
                catch (JSONException e)
                {
                    Log.i(TAG, e.getMessage());
                }
                // A failed response leaves unread at 0, which clears the shared count and the red
                // dot.
                totalUnreadMsgAmt = unreadMsgAmt;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FloatBallManager.getInstance().setNotificationItemRedDot(totalUnreadMsgAmt);
                    }
                });

                // The flag is set before the overlay opens, so a second response arriving
                // meanwhile cannot open it again.
                if(isNotificationAutoShowed == false && isUserLoggedIn && totalUnreadMsgAmt > 0) {
                    isNotificationAutoShowed = true;
                    showNotificationOverlay(showTime, closeNotificationOverlayCallback);
                } else {
                    if(closeNotificationOverlayCallback != null) {
                        closeNotificationOverlayCallback.onCallback();
                    }
                }
            }
        };

        // The request uses the API domain current at call time, not one captured earlier.
        authProvider.GetUserNotification(environment.getApiDomain(), activity, callback);
    }

    /**
     * Reads the install flag from PreferenceStorage under the platform name. When the flag reads
     * false, it is stored as true at once, so only the first call in the app's storage returns
     * true, even if the method is called again in the same run.
     */
    private boolean isFirstTimeStart()
    {
        // Create an instance of PreferenceStorage with the activity
        PreferenceStorage preferenceStorage = new PreferenceStorage(activity, config.getPlatformName());

        // Check if "KEY_INSTALL" exists to determine if the user is a new user
        boolean isNewUser = !preferenceStorage.retrieveBoolean(KEY_INSTALL());

        // If the user is new, mark them as not new for future logins
        if (isNewUser) {
            preferenceStorage.store(KEY_INSTALL(), true);
        }
        Log.i(TAG, "isFirstTimeStart : " + isNewUser);
        return isNewUser;
    }

    /**
     * Interface representing a request to be processed.
     * Defines a standard contract for handling a request.
     */
    interface Request {

        /**
         * Processes the logic associated with this request.
         * Implementations of this method should define the specific
         * operations or tasks that need to be performed when the request is processed.
         */
        void processRequest();
    }

    /**
     * SDKRunnable is responsible for processing SDK requests.
     * While the environment is not yet available, it re-posts itself
     * every DEFAULT_RETRY_DELAY_MS milliseconds until it is.
     */
    class SDKRunnable implements Runnable
    {

        /**
         * Delay between checks for a non-null environment; there is no cap on how many times the
         * runnable re-posts itself.
         */
        final static int DEFAULT_RETRY_DELAY_MS = 500;

        /**
         * A null request makes run return without doing anything.
         */
        private final Request request;

        SDKRunnable(Request request) {
            this.request = request;
        }

        /**
         * Main logic for processing requests, waiting for the environment if needed.
         */
        @Override
        public void run() {
            // Block to process the request if valid
            if (request == null) return;

            // Retry if environment is not yet initialized
            if (environment == null) {
                Log.w(TAG, "environment is still null, continue waiting.");
                // Re-posting this same object keeps the request pending without blocking the
                // handler thread. hasRequest stays true meanwhile, so other callers go into their
                // retry path.
                requestHandler.postDelayed(this, DEFAULT_RETRY_DELAY_MS);
                return;
            }

            // processRequest clears hasRequest, then runs the caller's procedure.
            request.processRequest();
        }
    }

}
