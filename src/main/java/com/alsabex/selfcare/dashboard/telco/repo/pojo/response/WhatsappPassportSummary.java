/*
 * Gson model for WhatsappPassport's summary: start, end, server and remaining times as ints, plus
 * a help message and priority, all visible only through toString.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WhatsappPassportSummary implements Serializable {

    /**
     * Gson creates instances through this no-argument constructor, so fields keep their defaults
     * when keys are absent.
     */
    public WhatsappPassportSummary() {
    }

    /**
     * int fields: a JSON value beyond the int range makes Gson reject the whole document.
     */
    @SerializedName("end_date")
    private int endDate;

    @SerializedName("server_time")
    private int serverTime;

    @SerializedName("remaining_time")
    private int remainingTime;

    @SerializedName("help_message")
    private String helpMessage;

    @SerializedName("priority")
    private int priority;

    @SerializedName("start_date")
    private int startDate;

    @Override
    public String toString() {
        return "WhatsappPassportSummary{" +
                "end_date = '" + endDate + '\'' +
                ",server_time = '" + serverTime + '\'' +
                ",remaining_time = '" + remainingTime + '\'' +
                ",help_message = '" + helpMessage + '\'' +
                ",priority = '" + priority + '\'' +
                ",start_date = '" + startDate + '\'' +
                "}";
    }
}
