/*
 * A data screen entry that shows a card with a thumbnail, a full image and an optional expiry
 * date, on top of the style and deeplink held by DataScreenModel.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * A data screen card: a thumbnail, an image and an optional expiry.
 */
public class DataScreenCardModel extends DataScreenModel {

    private final String thumbImage;
    private final String image;
    private final Date expiry;

    /**
     * Style and deeplink go to the DataScreenModel constructor first, as Java requires; expiry is
     * stored as given, null included.
     */
    public DataScreenCardModel(DataScreenStyle style, String deeplink, String thumbImage, String image, Date expiry) {
        super(style, deeplink);
        this.thumbImage = thumbImage;
        this.image = image;
        this.expiry = expiry;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the Date object held, not a copy, so changing it changes this card's expiry.
     */
    public Date getExpiry() {
        return expiry;
    }
}
