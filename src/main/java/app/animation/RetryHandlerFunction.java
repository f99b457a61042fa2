/*
 * Turns a Flowable of errors into a new Flowable by flat-mapping each error through a fresh
 * RetryDelayFunction holding this handler's delayMillis and source.
 */
package app.animation;

import io.reactivex.functions.Function;
import io.reactivex.Completable;
import io.reactivex.Flowable;

public final class RetryHandlerFunction implements Function {
    public final long delayMillis;
    public final Completable source;

    @Override
    public final Object apply(Object obj) {
        long delayMillis = this.delayMillis;
        Completable source = this.source;
        Flowable errors = (Flowable) obj;
        RetryDelayFunction retryDelayFunction = new RetryDelayFunction(delayMillis, source);
        // false means errors are not delayed. Both maxConcurrency and prefetch use
        // Flowable.bufferSize(), the library's default buffer size.
        int bufferSize = Flowable.bufferSize();
        return errors.flatMap(retryDelayFunction, false, bufferSize, bufferSize);
    }

    public RetryHandlerFunction(long delayMillis, Completable source) {
        this.delayMillis = delayMillis;
        this.source = source;
    }
}
