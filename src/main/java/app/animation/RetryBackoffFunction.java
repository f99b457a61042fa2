/*
 * Maps each retry index to a timer whose delay grows by five seconds per call. The counter is the
 * AtomicLong the caller passes in, so it is shared by everyone holding that instance.
 */
package app.animation;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class RetryBackoffFunction implements io.reactivex.functions.Function {
    public final /* synthetic */ AtomicLong counter;

    public /* synthetic */ RetryBackoffFunction(AtomicLong atomicLong) {
        this.counter = atomicLong;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        AtomicLong atomicLong = this.counter;
        Long l = (Long) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(atomicLong, "$counter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(l, "i");
        timber.log.Timber.d("Current delay: " + (atomicLong.get() * 5) + "s; retry count: " + l, new Object[0]);
        // The log shows the delay before the increment, while the timer uses the incremented
        // count. With the counter at 0, it logs 0s and waits 5 s; on the next call it logs 5s and
        // waits 10 s. The counter is never reset here, so the delays keep growing.
        return io.reactivex.Observable.timer(atomicLong.incrementAndGet() * 5, TimeUnit.SECONDS);
    }
}
