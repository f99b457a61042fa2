/*
 * Moves an Observable's subscription onto the io scheduler and its delivery onto the Android main
 * thread, then adds retry handling through RetryWhenTransformer with the given limit. Retry is
 * composed last, so each resubscription goes through subscribeOn(io) again.
 */
package app.animation;

public final class ObservableRetryTransformer<T> implements io.reactivex.ObservableTransformer<T, T> {
    public final /* synthetic */ long maxRetries;

    public /* synthetic */ ObservableRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // io.reactivex.ObservableTransformer
    public final io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(new RetryWhenTransformer(maxRetries));
    }
}
