/*
 * Flowable counterpart of ObservableRetryZipFunction for a Completable source. For each error it
 * returns one of two Flowables. One fails with that same error. The other is the source turned
 * into a Flowable and zipped with a range of delayMillis numbers.
 */
package app.animation;

import io.reactivex.internal.operators.completable.CompletableToFlowable;
import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import retrofit2.HttpException;

public final class RetryDelayFunction implements Function {
    public final long delayMillis;
    public final Completable source;

    @Override
    public final Object apply(Object obj) {
        Flowable rxMaybe;
        long delayMillis = this.delayMillis;
        Completable source = this.source;
        Throwable th = (Throwable) obj;
        // a 403 response or a zero value gives up with the error
        if (!(th instanceof HttpException) || ((HttpException) th).code() != 403) {
            if (delayMillis == 0) {
                // The callable hands back the same throwable, so each subscriber receives this
                // error.
                rxMaybe = new FlowableError<>(Functions.justCallable(th));
            } else {
                // Uses the source's own Flowable form when it offers one, and wraps it otherwise.
                // Either way the Flowable emits no items and only completes or fails.
                if (source instanceof FuseToFlowable) {
                    rxMaybe = ((FuseToFlowable) source).fuseToFlowable();
                } else {
                    rxMaybe = new CompletableToFlowable<>(source);
                }
                // keepFirst would keep the source's item, but a Completable supplies none. The zip
                // therefore emits nothing and ends when the source terminates, carrying its error
                // if it fails.
                rxMaybe = rxMaybe.zipWith(Flowable.rangeLong(0, delayMillis), CategoryPredicates.keepFirst);
            }
        } else {
            rxMaybe = new FlowableError<>(Functions.justCallable(th));
        }
        return rxMaybe;
    }

    public RetryDelayFunction(long delayMillis, Completable source) {
        this.delayMillis = delayMillis;
        this.source = source;
    }
}
