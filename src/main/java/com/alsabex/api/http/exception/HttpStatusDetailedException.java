/*
 * Carries an HTTP failure together with each field of the parsed error body. Catch sites can read
 * the title, messages, image, countdowns, error data and actions from the exception alone.
 */
package com.alsabex.api.http.exception;

import network.error.ErrorResponse;

import java.util.List;

/**
 * An HTTP status whose body carried an error description; errorCode is the code in that body.
 */
public class HttpStatusDetailedException extends HttpStatusException {
    public final String errorTitle;
    public final String errorMessage;
    public final String errorDetails;
    public final long updateForbiddenCountdown;
    public final String errorImg;
    public final long blockUntil;
    public final ErrorResponse.ErrorData errorData;
    public final List<ErrorResponse.ErrorAction> actionsData;

    public HttpStatusDetailedException(int httpCode, String message, ErrorResponse details) {
        // errorCode comes from the body's code rather than the HTTP status, unlike the parent's
        // two-argument constructor. A null details throws a NullPointerException here.
        super(httpCode, details.code, message);
        errorTitle = details.errorTitle;
        errorMessage = details.errorMessage;
        errorDetails = details.errorDetails;
        updateForbiddenCountdown = details.updateForbiddenCountdown;
        errorImg = details.errorImg;
        blockUntil = details.blockUntil;
        errorData = details.data;
        actionsData = details.actions;
    }
}
