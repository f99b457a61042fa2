package app.animation;

import io.reactivex.internal.functions.Functions;

import retrofit2.HttpException;

/**
 * Decides for one error whether to retry: a 403 or a zero retry budget fails at once with the same
 * error.
 */
public final class RetryOnErrorFunction implements fz.o_2 {
    public final /* synthetic */ long maxRetries;
    public final /* synthetic */ bz.x single;

    public /* synthetic */ RetryOnErrorFunction(long maxRetries, bz.x single) {
        this.maxRetries = maxRetries;
        this.single = single;
    }

    @Override // fz.o_2
    public final Object apply(Object obj) {
        bz.f_2 retries;
        long maxRetries = this.maxRetries;
        bz.x single = this.single;
        Throwable error = (Throwable) obj;
        u7.d_2.f(single, "$s");
        u7.d_2.f(error, "it");
        if ((error instanceof HttpException && ((HttpException) error).code() == 403) || maxRetries == 0) {
            int bufferSize = bz.f_2.h;
            Functions.u_2 errorSupplier = new Functions.u_2<>(error);
            retries = new lz.g_2<>(errorSupplier);
        } else {
            // Otherwise retries are paced by pairing each error with a counter from 0 to
            // maxRetries.
            retries = single.x().p(bz.f_2.l(0L, maxRetries), retry.RetryZipFunction.INSTANCE);
        }
        return retries;
    }
}
