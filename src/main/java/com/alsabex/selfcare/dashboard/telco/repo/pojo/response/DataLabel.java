package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * One title and rate pair. The roaming summary keeps lists of these for data, SMS and voice.
 */
public class DataLabel implements Serializable {

    @b_2("title")
    private String title;

    @b_2("rate")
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
