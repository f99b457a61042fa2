/*
 * One destination in a rate list, with its lowest rate held apart from its full list of rates;
 * every field is set by the constructor and read through getters.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * A destination with its lowest rate and its list of rates.
 */
public class RateItemModel implements Serializable {

    private final String title;
    private final String destination;
    private final String subtitle;
    /**
     * The prefix is an int here, while RateModel keeps its prefix as a String.
     */
    private final int prefix;
    private final RateModel minRate;
    private final List<RateModel> rateList;

    public RateItemModel(String title, String destination, String subtitle, int prefix, RateModel minRate, List<RateModel> rateList) {
        this.title = title;
        this.destination = destination;
        this.subtitle = subtitle;
        this.prefix = prefix;
        // minRate is stored as given and is not worked out from rateList, so nothing here makes it
        // match the lowest entry of that list.
        this.minRate = minRate;
        this.rateList = rateList;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPrefix() {
        return prefix;
    }

    public RateModel getMinRate() {
        return minRate;
    }

    public List<RateModel> getRateList() {
        return rateList;
    }
}
