/*
 * Checked exception for transport-level failures, holding HTTP status, app error code, title,
 * message, details, image, an ErrorResponse.ErrorData payload, a block-until time, an
 * update-forbidden countdown and a list of actions. The two shorter constructors delegate to the
 * full one, filling the remaining fields with 0, empty strings or null.
 */
package com.alsabex.selfcare.core.controller.transport;

import network.error.ErrorResponse;

import java.util.List;

public class TransportLayerException extends Exception {

    public static final int DEFAULT_ERROR_CODE = 0;

    private final int httpCode;
    private final int errorCode;
    private final String errorTitle;
    private final String errorMessage;
    private final String errorDetails;
    private final String errorImg;
    private final ErrorResponse.ErrorData errorData;
    private final long blockUntil;
    private final long updateForbiddenCountdown;
    private final List<ErrorResponse.ErrorAction> actionsData;

    public TransportLayerException(int errorCode) {
        // Gives httpCode 0 and the message " ()", since the empty message and details are joined
        // around the parentheses.
        this(errorCode, DEFAULT_ERROR_CODE, "", "", "", 0, "", 0, null, null);
    }

    public TransportLayerException(int errorCode, String errorTitle, String errorMessage) {
        // httpCode, countdown and blockUntil become 0 and errorData and actionsData null; for
        // example (5, "T", "M") gives the message "M ()".
        this(errorCode, DEFAULT_ERROR_CODE, errorTitle, errorMessage, "", 0, "", 0, null, null);
    }

    /**
     * errorCode comes before httpCode, the reverse of InternalLayerException; both are int, so a
     * swap compiles and goes unnoticed.
     */
    public TransportLayerException(int errorCode, int httpCode, String errorTitle, String errorMessage, String errorDetails, long updateForbiddenCountdown, String errorImg, long blockUntil, ErrorResponse.ErrorData errorData, List<ErrorResponse.ErrorAction> actionsData) {
        super(errorMessage + " (" + errorDetails + ")");
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
        this.errorImg = errorImg;
        this.errorData = errorData;
        this.blockUntil = blockUntil;
        this.updateForbiddenCountdown = updateForbiddenCountdown;
        this.actionsData = actionsData;
    }

    public List<ErrorResponse.ErrorAction> getActionsData() {
        return this.actionsData;
    }

    public long getBlockUntil() {
        return this.blockUntil;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorImg() {
        return this.errorImg;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public long getUpdateForbiddenCountdown() {
        return this.updateForbiddenCountdown;
    }
}
