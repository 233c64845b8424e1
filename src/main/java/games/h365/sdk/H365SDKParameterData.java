/*
 * The values a game gives when it builds the SDK.
 */
package games.h365.sdk;

/**
 * Immutable holder: every field is final and set only by this constructor, and nothing is checked,
 * so null strings or any environment text pass unchanged to the getters.
 */
public class H365SDKParameterData {
    private final String merchantId;
    private final String serviceId;
    private final String environment;
    private final String languageCode;
    /**
     * A plain boolean, so it is always either the value the caller passed or nothing at all; it
     * cannot be null like the string fields.
     */
    private final boolean hideLogo;

    public H365SDKParameterData(String merchantId, String serviceId, String environment, String languageCode, boolean hideLogo) {
        this.merchantId = merchantId;
        this.serviceId = serviceId;
        this.environment = environment;
        this.languageCode = languageCode;
        this.hideLogo = hideLogo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean getHideLogo() {
        return hideLogo;
    }
}
