package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * The billing address.
 */
public class AddressModel implements Serializable {

    public final String streetBuildingName;
    public final String unitNo;
    public final String floorNo;
    public final String hseBlkTower;
    private final String city;
    private final String country;
    public final String zipCode;
    public final String suburb;
    public final String state;
    public final String streetBuildingNumber;
    public final boolean canEdit;
    private final boolean visible;
    /** The billing address's "district"; null when the response has none. */
    public String districtName;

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
