/*
 * Gson model for one label entry with "title" and "rate" strings, used in lists by
 * FenroVikSummary; each stays null when its JSON key is absent.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataLabel implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("rate")
    private String rate;

    public String getRate() {
        return rate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "DataLabel{" +
                "title='" + title + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }
}
