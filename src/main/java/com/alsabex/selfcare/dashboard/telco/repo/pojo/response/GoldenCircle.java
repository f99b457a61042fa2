package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Wraps the golden circle summary under the JSON key "summary". It has no md5 field, unlike the
 * other cards.
 */
public class GoldenCircle implements Serializable {

    @b_2("summary")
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
