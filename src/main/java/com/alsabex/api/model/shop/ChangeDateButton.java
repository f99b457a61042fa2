package com.alsabex.api.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The button that lets the user pick another start date for a product variant.
 */
public class ChangeDateButton implements Serializable {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
