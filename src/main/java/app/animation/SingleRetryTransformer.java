/*
 * Adds retryWhen behaviour to a Single. It converts the Single to a Flowable and runs
 * FlowableRetryWhen with a RetryErrorMapper that holds the limit and the original Single. The
 * result is then turned back into a Single.
 */
package app.animation;

import io.reactivex.internal.operators.flowable.FlowableRetryWhen;

import java.util.Objects;

public final class SingleRetryTransformer<T> implements io.reactivex.SingleTransformer<T, T> {
    public final long maxRetries;

    public /* synthetic */ SingleRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // io.reactivex.SingleTransformer
    public final io.reactivex.SingleSource<T> apply(io.reactivex.Single<T> single) {
        long maxRetries = this.maxRetries;
        RetryErrorMapper retryErrorMapper = new RetryErrorMapper(maxRetries, single);
        io.reactivex.Flowable flowable = single.toFlowable();
        Objects.requireNonNull(flowable);
        // With a null default, FlowableSingleSingle signals NoSuchElementException if the retried
        // Flowable completes without an item.
        return new io.reactivex.internal.operators.flowable.FlowableSingleSingle(new FlowableRetryWhen(flowable, retryErrorMapper), null);
    }
}
