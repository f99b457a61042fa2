package app.animation;

import completable.CompletableToRxMaybe;
import errors.ErrorRxMaybe;
import functions.Function;
import fusion.FusibleSource;
import io.reactivex.internal.functions.Functions;
import reactive.Completable;
import reactive.RxMaybe;

import retrofit2.HttpException;

public final class RetryDelayFunction implements Function {
    public final long delayMillis;
    public final Completable source;

    @Override
    public final Object apply(Object obj) {
        RxMaybe rxMaybe;
        long delayMillis = this.delayMillis;
        Completable source = this.source;
        Throwable th = (Throwable) obj;
        // a 403 response or a zero value gives up with the error
        if (!(th instanceof HttpException) || ((HttpException) th).code() != 403) {
            if (delayMillis == 0) {
                rxMaybe = new ErrorRxMaybe<>(new Functions.u_2<>(th));
            } else {
                if (source instanceof FusibleSource) {
                    rxMaybe = ((FusibleSource) source).toRxMaybe();
                } else {
                    rxMaybe = new CompletableToRxMaybe<>(source);
                }
                // keepFirst keeps the source's item and drops the range value.
                rxMaybe = rxMaybe.zipWith(RxMaybe.rangeLong(0, delayMillis), CategoryPredicates.keepFirst);
            }
        } else {
            rxMaybe = new ErrorRxMaybe<>(new Functions.u_2<>(th));
        }
        return rxMaybe;
    }

    public RetryDelayFunction(long delayMillis, Completable source) {
        this.delayMillis = delayMillis;
        this.source = source;
    }
}
