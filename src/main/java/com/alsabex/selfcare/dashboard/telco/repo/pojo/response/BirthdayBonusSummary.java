/*
 * Gson model for BirthdayBonus's summary, mapping snake_case keys such as "bonus_id" and
 * "expire_by" onto camelCase fields; priority is read but has no getter and shows only in
 * toString.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthdayBonusSummary implements Serializable {


    @SerializedName("data")
    private int data;

    @SerializedName("bonus_id")
    private String bonusId;

    @SerializedName("id")
    private String id;

    @SerializedName("priority")
    private int priority;

    /**
     * Held as a long, so values beyond the int range still decode; an absent key leaves 0.
     */
    @SerializedName("expire_by")
    private long expireBy;

    public int getData() {
        return data;
    }

    public long getExpireBy() {
        return expireBy;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "BirthdayBonusSummary{" +
                "data=" + data +
                ", bonusId='" + bonusId + '\'' +
                ", id='" + id + '\'' +
                ", priority=" + priority +
                ", expireBy=" + expireBy +
                '}';
    }
}
