/*
 * Logs one value per call. Kind 0 treats it as an OkHttp Response and logs its message and status
 * code at debug level. Kind 1 logs a Throwable at error level. Any other kind casts it to
 * QuiltResponseV2 and logs a fixed cache line. The three constants hold kinds 0, 1 and 2.
 */
package app.logging3;

import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import okhttp3.Response;

public final class LoggingConsumer implements Consumer<Object> {
    public static final LoggingConsumer RESPONSE_LOGGER = new LoggingConsumer(0);
    public static final LoggingConsumer ERROR_LOGGER = new LoggingConsumer(1);
    public static final LoggingConsumer CACHE_LOGGER = new LoggingConsumer(2);
    public final int kind;

    public LoggingConsumer(int n) {
        this.kind = n;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                // The cast still runs, so a value of another type throws ClassCastException before
                // anything is logged.
                QuiltResponseV2 it = (QuiltResponseV2)object;
                Timber.d("Response from cache!", new Object[0]);
                return;
            }
            case 1: {
                Throwable it = (Throwable)object;
                Timber.e(it);
                return;
            }
            case 0: 
        }
        // Only kind 0 falls out of the switch to here. A response with message "OK" and code 200
        // logs "OK, 200".
        Response it2 = (Response)object;
        object = new StringBuilder();
        ((StringBuilder)object).append(it2.message());
        ((StringBuilder)object).append(", ");
        ((StringBuilder)object).append(it2.code());
        object = ((StringBuilder)object).toString();
        Object[] objectArray = new Object[]{};
        Timber.d((String)object, objectArray);
    }
}
