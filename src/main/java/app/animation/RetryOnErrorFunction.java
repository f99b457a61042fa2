/*
 * Decides what a single upstream error becomes inside a retryWhen handler. A 403 HTTP response, or
 * a retry limit of zero, is emitted again as an error, which ends the retries. Any other error
 * yields an item, and retryWhen answers that item by resubscribing.
 */
package app.animation;

import io.reactivex.internal.functions.Functions;

import retrofit2.HttpException;

public final class RetryOnErrorFunction implements io.reactivex.functions.Function {
    public final /* synthetic */ long maxRetries;
    public final /* synthetic */ io.reactivex.Single single;

    public /* synthetic */ RetryOnErrorFunction(long maxRetries, io.reactivex.Single single) {
        this.maxRetries = maxRetries;
        this.single = single;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        io.reactivex.Flowable retries;
        long maxRetries = this.maxRetries;
        io.reactivex.Single single = this.single;
        Throwable error = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$s");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        // The 403 check applies only when the error is a Retrofit HttpException; other HTTP codes
        // and non-HTTP errors take the retry branch.
        if ((error instanceof HttpException && ((HttpException) error).code() == 403) || maxRetries == 0) {
            int bufferSize = io.reactivex.Flowable.bufferSize();
            java.util.concurrent.Callable errorSupplier = Functions.justCallable(error);
            // This Flowable fails at once with the same error, so retryWhen passes that error
            // downstream.
            retries = new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
        } else {
            // Subscribes to the Single again and pairs its value with index 0 of a fresh range.
            // The range is rebuilt for each error, so the pair always uses index 0.
            // Flowable.rangeLong rejects a negative count, so maxRetries must be zero or more.
            retries = single.toFlowable().zipWith(io.reactivex.Flowable.rangeLong(0L, maxRetries), retry.RetryZipFunction.INSTANCE);
        }
        return retries;
    }
}
