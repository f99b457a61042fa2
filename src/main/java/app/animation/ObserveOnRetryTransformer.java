/*
 * Untyped counterpart of ObservableRetryTransformer: it subscribes on io, delivers on the main
 * thread and adds RetryWhenTransformer retries.
 */
package app.animation;

public final class ObserveOnRetryTransformer implements io.reactivex.ObservableTransformer {
    public final /* synthetic */ long maxRetries;

    public /* synthetic */ ObserveOnRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // io.reactivex.ObservableTransformer
    public final io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
        // Passing true to observeOn holds back an error until the items already queued for the
        // main thread are delivered, so the error cannot overtake them.
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).compose(new RetryWhenTransformer(maxRetries));
    }
}
