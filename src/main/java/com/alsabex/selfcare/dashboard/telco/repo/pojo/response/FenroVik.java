package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Roaming card payload. Only the summary is exposed; the md5 string appears only in toString.
 */
public class FenroVik implements Serializable {

    @b_2("summary")
    private FenroVikSummary fenroVikSummary;

    @b_2("md5")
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
