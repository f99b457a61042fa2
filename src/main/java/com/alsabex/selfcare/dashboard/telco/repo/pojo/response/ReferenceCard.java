/*
 * Gson wrapper pairing a ReferenceCardSummary from JSON "summary" with an "md5" string; with no
 * getters, toString, which prints both, is its only reader.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferenceCard implements Serializable {

    @SerializedName("summary")
    private ReferenceCardSummary referenceCardSummary;

    @SerializedName("md5")
    private String md5;

    @Override
    public String toString() {
        return "ReferenceCard{" +
                "reference_card_summary = '" + referenceCardSummary + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}";
    }
}
