/*
 * Immutable flags for the upgrade and port-in banners: whether each banner may show, whether a
 * port-in is pending, and a millisecond value for the upgrade.
 */
package com.alsabex.api.model.circlesswitch;

import java.io.Serializable;

/**
 * Upgrade and port-in banner state.
 */
public class CirclesSwitchModel implements Serializable {

    private final boolean upgradeBannerAvailable;
    private final long upgradeAvailableMs;
    private final boolean portInBannerAvailable;
    private final boolean portInPending;

    /**
     * The order is upgrade flag, upgrade milliseconds, port-in banner flag, then port-in pending;
     * the last two are adjacent booleans, so a swap would not be caught at compile time.
     */
    public CirclesSwitchModel(boolean upgradeBannerAvailable, long upgradeAvailableMs, boolean portInBannerAvailable, boolean portInPending) {
        this.upgradeBannerAvailable = upgradeBannerAvailable;
        this.upgradeAvailableMs = upgradeAvailableMs;
        this.portInBannerAvailable = portInBannerAvailable;
        this.portInPending = portInPending;
    }

    public boolean isUpgradeBannerAvailable() {
        return upgradeBannerAvailable;
    }

    public long getUpgradeAvailableMs() {
        return upgradeAvailableMs;
    }

    public boolean isPortInBannerAvailable() {
        return portInBannerAvailable;
    }

    public boolean isPortInPending() {
        return portInPending;
    }
}
