/*
 * Gson wrapper holding a FenroVikSummary from JSON "summary" plus an "md5" string; only the
 * summary has a getter, and toString labels it roaming_card_summary.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenroVik implements Serializable {

    @SerializedName("summary")
    private FenroVikSummary fenroVikSummary;

    @SerializedName("md5")
    private String md5;

    public FenroVikSummary getFenroVikSummary() {
        return fenroVikSummary;
    }

    @Override
    public String toString() {
        return "FenroVik{" +
                "roaming_card_summary = '" + fenroVikSummary + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}";
    }
}
