/*
 * One rate of a destination: a title, prefix, unit and price, together with a preferred value and
 * a list of MncMccModel pairs, all fixed by the constructor.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

/**
 * One rate: its title, prefix, unit, price and preferred networks.
 */
public class RateModel implements Serializable {

    private final String title;
    /**
     * Held as a String, so leading zeros survive, unlike the int prefix of RateItemModel.
     */
    private final String prefix;
    private final String unitType;
    private final PriceModel price;
    private final String preferred;
    private final List<MncMccModel> mncMccList;

    public RateModel(String title, String prefix, String unitType, PriceModel price, String preferred, List<MncMccModel> mncMccList) {
        this.title = title;
        this.prefix = prefix;
        this.unitType = unitType;
        this.price = price;
        this.preferred = preferred;
        this.mncMccList = mncMccList;
    }

    public String getTitle() {
        return title;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUnitType() {
        return unitType;
    }

    public PriceModel getPrice() {
        return price;
    }
}
