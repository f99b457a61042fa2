package com.alsabex.api.http.exception;

/**
 * The back end refused the user (HTTP 403).
 */
public class InvalidUserException extends BaseApiException {
    public final int errorCode = 403;

    public InvalidUserException() {
        super("Invalid user");
    }
}
