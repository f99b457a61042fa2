package com.alsabex.api.http.exception;

/**
 * The device has no network connection, so the request was not sent.
 */
public class NoConnectionException extends BaseApiException {

    public NoConnectionException() {
        super("No network connection");
    }
}
