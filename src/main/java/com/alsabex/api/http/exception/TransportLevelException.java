package com.alsabex.api.http.exception;

/**
 * A failure the back end reported in its error object: its code, message and optional title.
 */
public class TransportLevelException extends BaseApiException {
    public final int errorCode;
    public final String errorTitle;

    public TransportLevelException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public TransportLevelException(int errorCode, String message, String errorTitle) {
        super(message);
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
    }
}
