package com.alsabex.api.http.exception;

import java.io.IOException;

/**
 * Base of the failures the API layer raises while talking to the back end. It is an IOException
 * so that it can leave an OkHttp interceptor and reach the caller's error path.
 */
public class BaseApiException extends IOException {

    public BaseApiException(String message) {
        super(message);
    }

    public BaseApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
