package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Summary of the birthday bonus card. Fields missing from the JSON keep Java defaults: 0 for
 * numbers, null for strings.
 */
public class BirthdayBonusSummary implements Serializable {


    @b_2("data")
    private int data;

    @b_2("bonus_id")
    private String bonusId;

    @b_2("id")
    private String id;

    @b_2("priority")
    private int priority;

    /**
     * Kept as a long so a large expiry value is not truncated the way an int would be.
     */
    @b_2("expire_by")
    private long expireBy;

    public int getData() {
        return data;
    }

    public long getExpireBy() {
        return expireBy;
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
