/*
 * Wraps an Observable in retryWhen, giving ObservableRetryFunction the retry limit together with
 * the same upstream Observable.
 */
package app.animation;

public final class RetryWhenTransformer implements io.reactivex.ObservableTransformer {
    public final long maxRetries;

    public /* synthetic */ RetryWhenTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // io.reactivex.ObservableTransformer
    public final io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
        long maxRetries = this.maxRetries;
        return upstream.retryWhen(new ObservableRetryFunction(maxRetries, upstream));
    }
}
