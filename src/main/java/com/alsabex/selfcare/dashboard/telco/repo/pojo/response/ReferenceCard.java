package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Reference card payload with a summary and an md5 string. It exposes no getters.
 */
public class ReferenceCard implements Serializable {

    @b_2("summary")
    private ReferenceCardSummary referenceCardSummary;

    @b_2("md5")
    private String md5;

    @Override
    public String toString() {
        return "ReferenceCard{" +
                "reference_card_summary = '" + referenceCardSummary + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}";
    }
}
