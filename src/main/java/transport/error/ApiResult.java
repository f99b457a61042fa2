/*
 * Immutable outcome of an API call: a success flag, a numeric code, and an optional
 * TransportLayerException that carries the error detail. ofCode builds successful results with no
 * error, and SUCCESS is the shared instance for code 0. fromApiException turns a BaseApiException
 * into a failed result. It copies every detail field from an HttpStatusDetailedException and only
 * the error code from the other recognised exception kinds.
 */
package transport.error;

import com.alsabex.api.http.exception.BaseApiException;
import com.alsabex.api.http.exception.HttpStatusDetailedException;
import com.alsabex.api.http.exception.HttpStatusException;
import com.alsabex.api.http.exception.InvalidUserException;
import com.alsabex.api.http.exception.LogicLevelException;
import com.alsabex.api.http.exception.TransportLevelException;
import com.alsabex.selfcare.core.controller.transport.TransportLayerException;

public class ApiResult {

    /**
     * Shared success value: success true, code 0, error null.
     */
    public final static ApiResult SUCCESS = ApiResult.ofCode(0);

    public final boolean success;
    public final int code;
    public final TransportLayerException error;

    public ApiResult(final boolean success, final int code, final TransportLayerException error) {
        this.success = success;
        this.code = code;
        this.error = error;
    }

    /**
     * Every result built here is a success with a null error, and the code is stored as given.
     */
    public static ApiResult ofCode(int code) {
        return new ApiResult(true , code, null);
    }

    /**
     * The result is always a failure with code -1, whatever the input, so callers must read the
     * cause from error.
     */
    public static ApiResult fromApiException(final BaseApiException exception) {

        int httpCode = TransportLayerException.DEFAULT_ERROR_CODE;
        TransportLayerException errorException = null;

        // A null exception skips the mapping and gives a failed result whose error is null.
        if(exception != null) {
            // The detailed type is tested first, so an exception that matches both it and a later
            // type gets the full detail copy.
            if(exception instanceof  HttpStatusDetailedException) {
                final HttpStatusDetailedException detailedException = (HttpStatusDetailedException) exception;
                errorException = new TransportLayerException(detailedException.errorCode, detailedException.httpCode, detailedException.errorTitle, detailedException.errorMessage, detailedException.errorDetails,
                        detailedException.updateForbiddenCountdown, detailedException.errorImg, detailedException.blockUntil, detailedException.errorData, detailedException.actionsData);
            } else if(exception instanceof HttpStatusException) {
                final HttpStatusException statusException = (HttpStatusException) exception;
                errorException = new TransportLayerException(statusException.errorCode);
            }
            else if(exception instanceof TransportLevelException) {
                final TransportLevelException transportLevelException = (TransportLevelException) exception;
                errorException = new TransportLayerException(transportLevelException.errorCode);
            }
            else if(exception instanceof LogicLevelException) {
                final LogicLevelException logicLevelException = (LogicLevelException) exception;
                errorException = new TransportLayerException(logicLevelException.errorCode);
            }
            else if(exception instanceof InvalidUserException) {
                final InvalidUserException invalidUserException = (InvalidUserException) exception;
                errorException = new TransportLayerException(invalidUserException.errorCode);
            }
            else {
                // Any other BaseApiException subtype gets error code -1.
                errorException = new TransportLayerException(-1);
            }
        }



        return new ApiResult(false, -1, errorException);
    }
}
