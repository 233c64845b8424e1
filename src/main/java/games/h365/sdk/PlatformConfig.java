/*
 * The game's identity on the platform, shared by every provider.
 */
package games.h365.sdk;

/**
 * Immutable: all five values are fixed at construction and only read afterwards.
 */
public class PlatformConfig {
    /**
     * AuthProvider also uses this as the name of the PreferenceStorage holding the token and user
     * ids, so changing it makes a stored login unreachable.
     */
    private final String platformName;
    private final String merchantId;
    private final String serviceId;
    /**
     * Sent only with each analytics event that DataAnalystManager posts.
     */
    private final String channel;
    private final boolean isHideLogo;

    public PlatformConfig(String platformName, String merchantId, String serviceId, String channel, boolean isHideLogo) {
        this.platformName = platformName;
        this.merchantId = merchantId;
        this.serviceId = serviceId;
        this.channel = channel;
        this.isHideLogo = isHideLogo;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean getIsHideLogo() {
        return isHideLogo;
    }
}
