/*
 * Gson model for FenroVik's summary: three DataLabel lists for data, SMS and voice, notice,
 * hyperlink and help strings, integer priority, mnc and mcc, a location string and a
 * BaseCardModel.ToolTip. Getters expose the three lists, location, mcc, mnc and the notice label;
 * hyperlink, helpMessage, priority and toolTip have no getter here, and toString leaves toolTip
 * out.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FenroVikSummary implements Serializable {

    /**
     * Each list is null, not empty, when its key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("data_label")
    private List<DataLabel> dataLabel;

    @SerializedName("sms_label")
    private List<DataLabel> smsLabel;

    @SerializedName("voice_label")
    private List<DataLabel> voiceLabel;


    @SerializedName("notice_label")
    private String noticeLabel;

    @SerializedName("hyperlink")
    private String hyperlink;

    @SerializedName("help_message")
    private String helpMessage;

    @SerializedName("priority")
    private int priority;

    /**
     * Absent int keys decode to 0, so a 0 here cannot be told apart from a missing value.
     */
    @SerializedName("mnc")
    private int mnc;

    @SerializedName("mcc")
    private int mcc;

    @SerializedName("location")
    private String location;
    @SerializedName("tooltip")
    private BaseCardModel.ToolTip toolTip;

    public List<DataLabel> getDataLabel() {
        return dataLabel;
    }

    public String getLocation() {
        return location;
    }

    public int getMcc() {
        return mcc;
    }

    public int getMnc() {
        return mnc;
    }

    public String getNoticeLabel() {
        return noticeLabel;
    }

    public List<DataLabel> getSmsLabel() {
        return smsLabel;
    }

    public List<DataLabel> getVoiceLabel() {
        return voiceLabel;
    }

    @Override
    public String toString() {
        return "FenroVikSummary{" +
                "dataLabel=" + dataLabel +
                ", smsLabel=" + smsLabel +
                ", voiceLabel=" + voiceLabel +
                ", noticeLabel='" + noticeLabel + '\'' +
                ", hyperlink='" + hyperlink + '\'' +
                ", helpMessage='" + helpMessage + '\'' +
                ", priority=" + priority +
                ", location='" + location + '\'' +
                ", mnc=" + mnc +
                ", mcc=" + mcc +
                '}';
    }
}
