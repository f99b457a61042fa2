/*
 * Gson model holding the "image_url" and "title" strings of GoldenCircle's summary; neither has a
 * getter, so toString is the only member that reads them.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldenCirclesSummary implements Serializable {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    @Override
    public String toString() {
        return "GoldenCirclesSummary{" +
                "image_url = '" + imageUrl + '\'' +
                ",title = '" + title + '\'' +
                "}";
    }
}
