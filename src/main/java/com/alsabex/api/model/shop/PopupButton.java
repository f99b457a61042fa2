package com.alsabex.api.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The button of a product variant's purchase popup; its title is shown as the variant's price line.
 */
public class PopupButton implements Serializable {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
