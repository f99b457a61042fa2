/*
 * Gson-mapped billing address in which each part's JSON key is set by @SerializedName. Most parts
 * are public final fields; city and country are private behind getters, and state is public and
 * also has a getter. canEdit and visible carry no key annotation, and districtName is the only
 * field that can change after construction.
 */
package com.alsabex.api.model.account;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The billing address.
 */
public class AddressModel implements Serializable {

    @SerializedName("street_building_name") public final String streetBuildingName;
    @SerializedName("unit_no") public final String unitNo;
    @SerializedName("floor_no") public final String floorNo;
    @SerializedName("hse_blk_tower") public final String hseBlkTower;
    @SerializedName("city") private final String city;
    @SerializedName("country") private final String country;
    @SerializedName("zip_code") public final String zipCode;
    @SerializedName("suburb") public final String suburb;
    @SerializedName("state") public final String state;
    @SerializedName("street_building_number") public final String streetBuildingNumber;
    public final boolean canEdit;
    private final boolean visible;
    /** The billing address's "district"; null when the response has none. */
    @SerializedName("district") public String districtName;

    /**
     * districtName is not a constructor parameter, so an address built through this constructor
     * has a null district until it is assigned.
     */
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
