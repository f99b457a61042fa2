package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import iw.b_2;

import java.io.Serializable;

/**
 * Question payload for the rating card. toString prints only the priority.
 */
public class RatingSummary implements Serializable{


    @b_2("question")
    private String question;

    @b_2("question_comment")
    private String questionComment;

    @b_2("question_id")
    private int questionId;

    @b_2("trigger")
    private String trigger;

    @b_2("priority")
    private int priority;

    @b_2("code")
    private int code;

    @b_2("type")
    private String type;

    /**
     * This field has no JSON annotation, so it is never filled from the response. The annotated
     * value is creationDate.
     */
    private long getCreationDate;

    @b_2("creation_date")
    private long creationDate;

    @Override
    public String toString() {
        return "RatingSummary{" +
                "priority = '" + priority + '\'' +
                "}";
    }
}
