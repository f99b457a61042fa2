package network;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;
import app.mapping2.DtoMapper;

/**
 * Runs an API request on the IO scheduler; the value passes through unchanged, and an error reply
 * fails as the API's error type (DtoMapper.errorMapper: the code, title and message of its body).
 */
public final class ApiSingleTransformer<T> implements SingleTransformer<T, T> {
    public static final ApiSingleTransformer INSTANCE = new ApiSingleTransformer();

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).onErrorResumeNext(DtoMapper.errorMapper);
    }
}
