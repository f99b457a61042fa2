/*
 * Gson model for Rating's summary: question text and comment, question id, trigger, priority,
 * code, type and creation date; there are no getters, and toString prints priority alone.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingSummary implements Serializable{


    @SerializedName("question")
    private String question;

    @SerializedName("question_comment")
    private String questionComment;

    @SerializedName("question_id")
    private int questionId;

    @SerializedName("trigger")
    private String trigger;

    @SerializedName("priority")
    private int priority;

    @SerializedName("code")
    private int code;

    @SerializedName("type")
    private String type;

    private long getCreationDate;

    /**
     * Held as a long; 0 when the key is absent.
     */
    @SerializedName("creation_date")
    private long creationDate;

    @Override
    public String toString() {
        return "RatingSummary{" +
                "priority = '" + priority + '\'' +
                "}";
    }
}
