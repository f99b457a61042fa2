/*
 * Shared Rx consumers for logging: kind 0 logs a Throwable, kind 1 logs the error body text of a
 * Retrofit Response, and kind 2 or any other kind does nothing.
 */
package app.dashboard3;

import java.io.IOException;

import logging.Logger2;

import okhttp3.ResponseBody;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class LoggingConsumer implements Consumer{
    public static final LoggingConsumer THROWABLE_LOGGER = new LoggingConsumer(0);
    public static final LoggingConsumer RESPONSE_LOGGER = new LoggingConsumer(1);
    public static final LoggingConsumer NO_OP_LOGGER = new LoggingConsumer(2);

  private final int kind;

    public LoggingConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) throws  IOException {
        switch (kind) {
            case 0:
                Throwable throwable = (Throwable) item;
                Logger2.logger.logThrowable(throwable);
                break;
            case 1:
                ResponseBody errorBody = ((Response)item).errorBody();
                // The error body is null for successful responses, so null is logged then. Reading
                // it with string() can throw IOException, which accept declares.
                String error = errorBody !=null ? errorBody.string():null;
                Logger2.logger.logMessage(error,new Object[0]);

        }
    }
}
