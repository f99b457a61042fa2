/*
 * Acts as the retryWhen handler for a Single. It receives the Flowable of upstream errors and
 * flatMaps each one through RetryOnErrorFunction, whose result decides between a resubscription
 * and a failure.
 */
package app.animation;

public final class RetryErrorMapper implements io.reactivex.functions.Function {
    public final /* synthetic */ long maxRetries;
    public final /* synthetic */ io.reactivex.Single single;

    public /* synthetic */ RetryErrorMapper(long maxRetries, io.reactivex.Single single) {
        this.maxRetries = maxRetries;
        this.single = single;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        long maxRetries = this.maxRetries;
        io.reactivex.Single single = this.single;
        io.reactivex.Flowable errors = (io.reactivex.Flowable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$s");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errors, "error");
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // delayErrors is false, so an error from any inner Flowable ends the handler stream at
        // once; concurrency and prefetch both use RxJava's default buffer size.
        return errors.flatMap(new RetryOnErrorFunction(maxRetries, single), false, bufferSize, bufferSize);
    }
}
