package app.animation;

import io.reactivex.internal.operators.flowable.FlowableRetryWhen;

import java.util.Objects;

/**
 * Retries a single by running it as a Flowable with retryWhen and converting back to a single.
 */
public final class SingleRetryTransformer implements bz.b0_2 {
    public final long maxRetries;

    public /* synthetic */ SingleRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // bz.b0_2
    public final bz.a0 b(bz.x single) {
        long maxRetries = this.maxRetries;
        RetryErrorMapper retryErrorMapper = new RetryErrorMapper(maxRetries, single);
        bz.f_2 flowable = single.x();
        Objects.requireNonNull(flowable);
        // Null means no default value when the retried stream ends empty.
        return new lz.m_2(new FlowableRetryWhen(flowable, retryErrorMapper), null);
    }
}
