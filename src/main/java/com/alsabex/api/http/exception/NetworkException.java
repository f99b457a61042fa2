package com.alsabex.api.http.exception;

import java.io.IOException;

/**
 * The request failed on the way, before a reply was read.
 */
public class NetworkException extends BaseApiException {

    public NetworkException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
