package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * A data screen event: an image and its metadata.
 */
public class DataScreenEventModel extends DataScreenModel {

    private final String id;
    private final String image;
    private final DataScreenMetaDataModel metaData;

    public DataScreenEventModel(String id, DataScreenStyle style, String deeplink, String image, DataScreenMetaDataModel metaData) {
        super(style, deeplink);
        this.id = id;
        this.image = image;
        this.metaData = metaData;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public DataScreenMetaDataModel getMetaData() {
        return metaData;
    }

    // The names the feed listeners read: image is the card's background, metaData its title and date.
    public String getImageBackground() {
        return image;
    }

    public String getMDeeplink() {
        return getDeeplink();
    }

    public DataScreenMetaDataModel getMDataScreenMetaDataModel() {
        return metaData;
    }
}
