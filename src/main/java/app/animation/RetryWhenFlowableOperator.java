/*
 * Adds retryWhen behaviour to a Completable by going through Flowable. The Completable is turned
 * into a Flowable and wrapped in FlowableRetryWhen with a RetryHandlerFunction, which receives
 * maxRetries and the upstream. The result is then turned back into a Completable.
 */
package app.animation;

import io.reactivex.internal.operators.flowable.FlowableRetryWhen;

import java.util.Objects;

public final class RetryWhenFlowableOperator implements io.reactivex.CompletableTransformer {
    public final long maxRetries;

    public /* synthetic */ RetryWhenFlowableOperator(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // io.reactivex.CompletableTransformer
    public final io.reactivex.CompletableSource apply(io.reactivex.Completable upstream) {
        long maxRetries = this.maxRetries;
        RetryHandlerFunction retryHandlerFunction = new RetryHandlerFunction(maxRetries, upstream);
        // Uses the fused Flowable form when the Completable offers one, and a plain adapter
        // otherwise; either way the Flowable carries only completion or an error, never items.
        io.reactivex.Flowable upstreamFlowable = upstream instanceof io.reactivex.internal.fuseable.FuseToFlowable ? ((io.reactivex.internal.fuseable.FuseToFlowable) upstream).fuseToFlowable() : new io.reactivex.internal.operators.completable.CompletableToFlowable<>(upstream);
        Objects.requireNonNull(upstreamFlowable);
        return new io.reactivex.internal.operators.completable.CompletableFromPublisher(new FlowableRetryWhen(upstreamFlowable, retryHandlerFunction));
    }
}
