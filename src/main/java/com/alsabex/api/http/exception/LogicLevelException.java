package com.alsabex.api.http.exception;

/**
 * A reply that arrived but whose content the API layer could not accept.
 */
public class LogicLevelException extends BaseApiException {
    public final int errorCode;

    public LogicLevelException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
