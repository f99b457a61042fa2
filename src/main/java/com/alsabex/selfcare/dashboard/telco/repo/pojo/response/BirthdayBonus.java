/*
 * Gson-mapped wrapper: JSON "summary" becomes a BirthdayBonusSummary and "md5" a string; only the
 * summary has a getter, while toString prints both fields.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthdayBonus implements Serializable {
    @SerializedName("summary")
    private BirthdayBonusSummary birthdayBonusSummary;

    @SerializedName("md5")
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
