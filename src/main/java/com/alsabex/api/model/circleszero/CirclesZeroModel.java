/*
 * Holds the promotional banner settings that DashboardResponseSubscriber reads from the profile's
 * "circles_zero_details" object: an availability flag plus title, subtitle, button text and
 * deeplink. All fields are final and set once in the constructor, and the class is Serializable so
 * instances can be written out along with the profile data.
 */
package com.alsabex.api.model.circleszero;

import java.io.Serializable;

public class CirclesZeroModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1534204800L;

    private final boolean bannerAvailable;
    private final String bannerTitle;
    private final String bannerSubtitle;
    private final String bannerButton;
    private final String bannerDeeplink;

    public CirclesZeroModel(boolean bannerAvailable, String bannerTitle,
                            String bannerSubtitle, String bannerButton,
                            String bannerDeeplink) {
        this.bannerAvailable = bannerAvailable;
        this.bannerTitle = bannerTitle;
        this.bannerSubtitle = bannerSubtitle;
        this.bannerButton = bannerButton;
        this.bannerDeeplink = bannerDeeplink;
    }

    public String getBannerButton() {
        return bannerButton;
    }

    public String getBannerDeeplink() {
        return bannerDeeplink;
    }

    public String getBannerSubtitle() {
        return bannerSubtitle;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }
}
