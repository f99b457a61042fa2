package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Rating card payload made of a summary and an md5 string. It has no getters.
 */
public class Rating implements Serializable {

    @b_2("summary")
    private RatingSummary ratingSummary;

    @b_2("md5")
    private String md5;

    @Override
    public String toString() {
        return "Rating{" +
                "rating_summary = '" + ratingSummary + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}";
    }
}
