/*
 * Decides per error what the stream does next. When delayMillis is non-zero and the error is not
 * an HTTP 403, it returns the source zipped with a counting range instead of an error.
 */
package app.animation;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import retry.RetryZipFunction;

import retrofit2.HttpException;

public final class ObservableRetryZipFunction implements Function {
    public final long delayMillis;
    public final Observable source;

    @Override
    public final Object apply(Object obj) {
        Observable result;
        long delayMillis = this.delayMillis;
        Observable source = this.source;
        Throwable th = (Throwable) obj;
        // a 403 response or a zero value gives up with the error
        if (!(th instanceof HttpException) || ((HttpException) th).code() != 403) {
            if (delayMillis == 0) {
                result = Observable.error(th);
            } else {
                // rangeLong(0, delayMillis) emits delayMillis numbers starting at 0; for example,
                // 3 gives 0, 1, 2. The zip pairs items one-for-one and ends when either side
                // completes, so at most delayMillis items come out. The value acts as a count
                // here, not a time.
                result = source.zipWith(Observable.rangeLong(0, delayMillis), RetryZipFunction.INSTANCE);
            }
        } else {
            result = Observable.error(th);
        }
        return result;
    }

    public ObservableRetryZipFunction(long delayMillis, Observable source) {
        this.delayMillis = delayMillis;
        this.source = source;
    }
}
