package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Game banner on the profile: its image, full image and where a tap leads.
 */
public class GameBannerModel implements Serializable {
    public final String imageUrl;
    public final String deeplink;
    public final String fullImageUrl;

    public GameBannerModel(String imageUrl, String deeplink, String fullImageUrl) {
        this.imageUrl = imageUrl;
        this.deeplink = deeplink;
        this.fullImageUrl = fullImageUrl;
    }
}
