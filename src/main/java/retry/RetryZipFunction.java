package retry;

import io.reactivex.functions.BiFunction;

/**
 * Pairs an error (or value) with its retry number and keeps the number, so each retry emits its count.
 */
public final class RetryZipFunction implements BiFunction<Object, Long, Long> {
    public static final RetryZipFunction INSTANCE = new RetryZipFunction();

    @Override
    public Long apply(Object value, Long retry) {
        return retry;
    }
}
