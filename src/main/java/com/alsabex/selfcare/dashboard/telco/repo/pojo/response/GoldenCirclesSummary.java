package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Holds only an image url and a title. It has no getters, so toString is the only way this class
 * exposes them.
 */
public class GoldenCirclesSummary implements Serializable {

    @b_2("image_url")
    private String imageUrl;

    @b_2("title")
    private String title;

    @Override
    public String toString() {
        return "GoldenCirclesSummary{" +
                "image_url = '" + imageUrl + '\'' +
                ",title = '" + title + '\'' +
                "}";
    }
}
