/*
 * Holds the platform config for deep links into the game.
 */
package games.h365.sdk.util;

import games.h365.sdk.PlatformConfig;

public class DeepLinkHelper {
    private final PlatformConfig config;

    public DeepLinkHelper(PlatformConfig config) {
        this.config = config;
    }
}
