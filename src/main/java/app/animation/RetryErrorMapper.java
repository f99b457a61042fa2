package app.animation;

/**
 * Maps the stream of errors from a single into a stream that decides, per error, whether to retry.
 */
public final class RetryErrorMapper implements fz.o_2 {
    public final /* synthetic */ long maxRetries;
    public final /* synthetic */ bz.x single;

    public /* synthetic */ RetryErrorMapper(long maxRetries, bz.x single) {
        this.maxRetries = maxRetries;
        this.single = single;
    }

    @Override // fz.o_2
    public final Object apply(Object obj) {
        long maxRetries = this.maxRetries;
        bz.x single = this.single;
        bz.f_2 errors = (bz.f_2) obj;
        u7.d_2.f(single, "$s");
        u7.d_2.f(errors, "error");
        // The default buffer size is used both for concurrency and prefetch of the mapping.
        int bufferSize = bz.f_2.h;
        return errors.e(new RetryOnErrorFunction(maxRetries, single), false, bufferSize, bufferSize);
    }
}
