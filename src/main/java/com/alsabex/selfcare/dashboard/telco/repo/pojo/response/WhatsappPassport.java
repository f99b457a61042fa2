/*
 * Gson wrapper that reads JSON "summary" into a WhatsappPassportSummary; there is no getter and no
 * md5 field, and toString prints the summary.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WhatsappPassport implements Serializable {

    @SerializedName("summary")
    private WhatsappPassportSummary whatsappPassportSummary;

    @Override
    public String toString() {
        return "WhatsappPassport{" +
                "whatsapp_passport_summary = '" + whatsappPassportSummary + '\'' +
                "}";
    }
}
