package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Dashboard card payload: a summary plus an md5 string, both read by the JSON field names given in
 * the annotations.
 */
public class BirthdayBonus implements Serializable {
    @b_2("summary")
    private BirthdayBonusSummary birthdayBonusSummary;

    @b_2("md5")
    private String md5;

    public BirthdayBonusSummary getBirthdayBonusSummary() {
        return birthdayBonusSummary;
    }

    @Override
    public String toString() {
        return "BirthdayBonus{" +
                "birthday_bonus_summary = '" + birthdayBonusSummary + '\'' +
                ",md5 = '" + md5 + '\'' +
                "}";
    }
}
