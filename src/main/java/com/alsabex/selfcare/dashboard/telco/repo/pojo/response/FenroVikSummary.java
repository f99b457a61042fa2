package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel;

import iw.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Roaming details for the current network. The label lists are null when their JSON key is absent,
 * so callers must check them before iterating.
 */
public class FenroVikSummary implements Serializable {

    @b_2("data_label")
    private List<DataLabel> dataLabel;

    @b_2("sms_label")
    private List<DataLabel> smsLabel;

    @b_2("voice_label")
    private List<DataLabel> voiceLabel;


    @b_2("notice_label")
    private String noticeLabel;

    @b_2("hyperlink")
    private String hyperlink;

    @b_2("help_message")
    private String helpMessage;

    @b_2("priority")
    private int priority;

    /**
     * mcc and mnc are parsed as ints, so leading zeros in a network code are lost. For example,
     * "05" becomes 5.
     */
    @b_2("mnc")
    private int mnc;

    @b_2("mcc")
    private int mcc;

    @b_2("location")
    private String location;
    /**
     * The tooltip has no getter and is left out of toString.
     */
    @b_2("tooltip")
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
