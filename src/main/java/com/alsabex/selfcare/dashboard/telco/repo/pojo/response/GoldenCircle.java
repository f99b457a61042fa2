/*
 * Gson wrapper that reads JSON "summary" into a GoldenCirclesSummary, exposed by one getter and
 * printed by toString; it carries no md5 field.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldenCircle implements Serializable {

    @SerializedName("summary")
    private GoldenCirclesSummary goldenCirclesSummary;

    public GoldenCirclesSummary getGoldenCirclesSummary() {
        return goldenCirclesSummary;
    }

    @Override
    public String toString() {
        return "GoldenCircle{" +
                "goldenCirclesSummary = '" + goldenCirclesSummary + '\'' +
                "}";
    }
}
