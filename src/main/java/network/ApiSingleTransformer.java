package network;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

/** Runs an API request on the IO scheduler; the value passes through unchanged. */
public final class ApiSingleTransformer<T> implements SingleTransformer<T, T> {
    public static final ApiSingleTransformer INSTANCE = new ApiSingleTransformer();

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io());
    }
}
