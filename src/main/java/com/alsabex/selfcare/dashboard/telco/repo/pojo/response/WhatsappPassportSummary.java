package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Dates and times are ints, so values outside the int range cannot be parsed into these fields.
 * The explicit no-arg constructor allows reflective creation.
 */
public class WhatsappPassportSummary implements Serializable {

    public WhatsappPassportSummary() {
    }

    @b_2("end_date")
    private int endDate;

    @b_2("server_time")
    private int serverTime;

    @b_2("remaining_time")
    private int remainingTime;

    @b_2("help_message")
    private String helpMessage;

    @b_2("priority")
    private int priority;

    @b_2("start_date")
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
