/*
 * Gson wrapper pairing a RatingSummary from JSON "summary" with an "md5" string; it has no
 * getters, and toString prints both.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rating implements Serializable {

    @SerializedName("summary")
    private RatingSummary ratingSummary;

    @SerializedName("md5")
    private String md5;

    @Override
    public String toString() {
        return "Rating{" +
                "rating_summary = '" + ratingSummary + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}";
    }
}
