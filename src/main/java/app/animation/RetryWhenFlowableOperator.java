package app.animation;

import io.reactivex.internal.operators.flowable.FlowableRetryWhen;

import java.util.Objects;

/**
 * Wraps an upstream in retryWhen, converting it to a Flowable first when it cannot supply one
 * itself.
 */
public final class RetryWhenFlowableOperator implements bz.d_2 {
    public final long maxRetries;

    public /* synthetic */ RetryWhenFlowableOperator(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // bz.d_2
    public final bz.c_2 a(bz.a_2 upstream) {
        long maxRetries = this.maxRetries;
        RetryHandlerFunction retryHandlerFunction = new RetryHandlerFunction(maxRetries, upstream);
        bz.f_2 upstreamFlowable = upstream instanceof iz.b_2 ? ((iz.b_2) upstream).d() : new kz.i_2<>(upstream);
        Objects.requireNonNull(upstreamFlowable);
        return new kz.e_2(new FlowableRetryWhen(upstreamFlowable, retryHandlerFunction));
    }
}
