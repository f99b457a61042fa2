package com.alsabex.api.http.exception;

/**
 * The server's host name could not be resolved.
 */
public class ServerNotFoundException extends BaseApiException {

    public ServerNotFoundException() {
        super("Server not found");
    }
}
