/*
 * Groups rate items under a title and subtitle; the constructor keeps the list reference it is
 * given and getRateItems returns that same list, so a change made through either holder is seen by
 * both.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * A titled list of rate items.
 */
public class RateContainerModel implements Serializable {

    private final String title;
    private final String subtitle;
    private final List<RateItemModel> rateItems;

    public RateContainerModel(String title, String subtitle, List<RateItemModel> rateItems) {
        this.title = title;
        this.subtitle = subtitle;
        this.rateItems = rateItems;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<RateItemModel> getRateItems() {
        return rateItems;
    }
}
