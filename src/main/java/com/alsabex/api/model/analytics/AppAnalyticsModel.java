package com.alsabex.api.model.analytics;

import java.io.Serializable;
import java.util.Date;

/**
 * An in-app survey question sent with the dashboard: its type, what triggers it, the question
 * with its comment, and when it was created.
 */
public class AppAnalyticsModel implements Serializable {

    public final String type;
    public final String trigger;
    public final int questionId;
    public final String question;
    public final String questionComment;
    public final Date creationDate;

    public AppAnalyticsModel(String type, String trigger, int questionId, String question, String questionComment, Date creationDate) {
        this.type = type;
        this.trigger = trigger;
        this.questionId = questionId;
        this.question = question;
        this.questionComment = questionComment;
        this.creationDate = creationDate;
    }
}
