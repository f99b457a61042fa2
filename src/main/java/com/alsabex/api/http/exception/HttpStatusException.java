package com.alsabex.api.http.exception;

/**
 * An HTTP status the API layer does not accept; errorCode is the same status.
 */
public class HttpStatusException extends BaseApiException {
    public final int httpCode;
    public final int errorCode;

    public HttpStatusException(int httpCode, String message) {
        this(httpCode, httpCode, message);
    }

    protected HttpStatusException(int httpCode, int errorCode, String message) {
        super(message);
        this.httpCode = httpCode;
        this.errorCode = errorCode;
    }
}
