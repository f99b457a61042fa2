package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * The billing address.
 */
public class AddressModel implements Serializable {

    private final String streetBuildingName;
    private final String unitNo;
    private final String floorNo;
    private final String hseBlkTower;
    private final String city;
    private final String country;
    private final String zipCode;
    private final String suburb;
    private final String state;
    private final String streetBuildingNumber;
    public final boolean canEdit;
    private final boolean visible;

    public AddressModel(String streetBuildingName, String unitNo, String floorNo, String hseBlkTower, String city, String country, String zipCode, String suburb, String state, String streetBuildingNumber, boolean canEdit, boolean visible) {
        this.streetBuildingName = streetBuildingName;
        this.unitNo = unitNo;
        this.floorNo = floorNo;
        this.hseBlkTower = hseBlkTower;
        this.city = city;
        this.country = country;
        this.zipCode = zipCode;
        this.suburb = suburb;
        this.state = state;
        this.streetBuildingNumber = streetBuildingNumber;
        this.canEdit = canEdit;
        this.visible = visible;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public boolean isVisible() {
        return visible;
    }
}
