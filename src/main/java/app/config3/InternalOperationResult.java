/*
 * Carries the outcome of an internal-layer operation: a success flag, a status code and an
 * optional exception. fromTransportResult builds one from a transport ApiResult by copying its
 * success flag and code, and by rebuilding any transport error as an InternalLayerException.
 */
package app.config3;

import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.core.controller.transport.TransportLayerException;

import transport.error.ApiResult;

public class InternalOperationResult {

  public final boolean success;
  public final int status;
  public final InternalLayerException exception;

  public InternalOperationResult(boolean success, int status, InternalLayerException ex) {
    this.success = success;
    this.status = status;
    this.exception = ex;
  }

  public static InternalOperationResult fromTransportResult(ApiResult result) {

    TransportLayerException error = result.error;

    InternalLayerException internalError = null;
    // A result without an error keeps exception null; otherwise the error's code, title, message,
    // image, block time, HTTP code and actions data are all copied over.
    if (error != null) {
      internalError = new InternalLayerException(error.getErrorCode(), error.getErrorTitle(), error.getErrorMessage(),
          error.getErrorImg(), error.getBlockUntil(), error.getHttpCode(), error.getActionsData());
    }

    return new InternalOperationResult(result.success, result.code, internalError);
  }

  @Override
  public String toString() {
    return "InternalOperationResult{" +
        "exception=" + exception +
        ", success=" + success +
        ", status=" + status +
        '}';
  }
}
