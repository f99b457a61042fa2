/*
 * Holds the purchase block of an event: a title, the text of the buy button, the deeplink it opens
 * and the price, all fixed at construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Purchase block of an event.
 */
public class DataScreenMetaDataPurchaseModel implements Serializable {

    private final String title;
    private final String buttonTitle;
    private final String deeplink;
    private final PriceModel price;

    /**
     * title and buttonTitle are both Strings, so passing them in the wrong order still compiles.
     */
    public DataScreenMetaDataPurchaseModel(String title, String buttonTitle, String deeplink, PriceModel price) {
        this.title = title;
        this.buttonTitle = buttonTitle;
        this.deeplink = deeplink;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public PriceModel getPrice() {
        return price;
    }
}
