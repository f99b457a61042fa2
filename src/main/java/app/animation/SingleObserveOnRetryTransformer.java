/*
 * Single counterpart of ObservableRetryTransformer: it subscribes on io, delivers on the Android
 * main thread and then applies SingleRetryTransformer.
 */
package app.animation;

import io.reactivex.internal.operators.single.SingleObserveOn;

public final class SingleObserveOnRetryTransformer<T> implements io.reactivex.SingleTransformer<T, T> {
    public final /* synthetic */ long maxRetries;

    public /* synthetic */ SingleObserveOnRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // io.reactivex.SingleTransformer
    public final io.reactivex.SingleSource<T> apply(io.reactivex.Single<T> single) {
        long maxRetries = this.maxRetries;
        io.reactivex.Single subscribed = single.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // Wraps the io-subscribed Single so results arrive on the main thread. Retry is added
        // after this step, so every resubscription passes through subscribeOn(io) again.
        return new SingleObserveOn(subscribed, scheduler).compose(new SingleRetryTransformer(maxRetries));
    }
}
