/*
 * Checked exception carrying a server error as the app presents it: HTTP status, app error code,
 * title, message, image reference, a block-until time and a list of ErrorResponse actions. The
 * exception message is built only from the code and message, while toString lists every field
 * except the actions.
 */
package com.alsabex.selfcare.core.controller.internal;

import network.error.ErrorResponse;

import java.util.List;

public class InternalLayerException extends Exception
{
    public static final int DEFAULT_ERROR_CODE = 0;

    private final int httpCode;
    private final int errorCode;
    private final String errorTitle;
    private final String errorMessage;
    private final String errorImg;
    private final long blockUntil;
    private List<ErrorResponse.ErrorAction> actionsData;

    /**
     * httpCode comes sixth here, after blockUntil, whereas TransportLayerException takes it
     * second; both codes are int, so swapped arguments compile and silently mix up status and app
     * codes.
     */
    public InternalLayerException(int errorCode, String errorTitle, String errorMessage, String errorImg, long blockUntil, int httpCode, List<ErrorResponse.ErrorAction> actionsData) {
        // For example, errorCode 401 and errorMessage "Expired" give "code=401, message=Expired";
        // a null message prints as "null".
        super("code=" + errorCode + ", message=" + errorMessage);
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
        this.errorImg = errorImg;
        this.blockUntil = blockUntil;
        this.httpCode = httpCode;
        this.actionsData = actionsData;
    }

    public List<ErrorResponse.ErrorAction> getActionsData() {
        return actionsData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorImg() {
        return errorImg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public int getHttpCode() {
        return httpCode;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes so empty and null values stay distinguishable, for
        // example errorTitle='' versus errorTitle='null'.
        StringBuilder sb = new StringBuilder("InternalLayerException{");
        sb.append("httpCode=")
                .append(this.httpCode);
        sb.append(", errorCode=")
                .append(this.errorCode);
        sb.append(", errorTitle='")
                .append(this.errorTitle).append('\'');
        sb.append(", errorMessage='")
                .append(this.errorMessage)
                .append('\'');
        sb.append(", errorImg='")
                .append(this.errorImg)
                .append('\'');
        sb.append(", blockUntil=")
                .append(this.blockUntil)
                .append('}');
        return sb.toString();
    }
}
