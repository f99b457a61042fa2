package app.animation;

/**
 * Retries the upstream through a handler that knows the retry budget and the upstream itself.
 */
public final class RetryWhenTransformer implements bz.u_2 {
    public final long maxRetries;

    public /* synthetic */ RetryWhenTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // bz.u_2
    public final bz.t_2 a(bz.o_2 upstream) {
        long maxRetries = this.maxRetries;
        return upstream.retryWhen(new ObservableRetryFunction(maxRetries, upstream));
    }
}
