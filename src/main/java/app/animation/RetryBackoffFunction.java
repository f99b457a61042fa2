package app.animation;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Waits longer before each retry; the shared counter grows by one each call, giving 5s, 10s, 15s.
 */
public final class RetryBackoffFunction implements fz.o_2 {
    public final /* synthetic */ AtomicLong counter;

    public /* synthetic */ RetryBackoffFunction(AtomicLong atomicLong) {
        this.counter = atomicLong;
    }

    @Override // fz.o_2
    public final Object apply(Object obj) {
        AtomicLong atomicLong = this.counter;
        Long l = (Long) obj;
        u7.d_2.f(atomicLong, "$counter");
        u7.d_2.f(l, "i");
        // Logs the delay of the previous step, before the counter is incremented.
        y10.a_2.c.k("Current delay: " + (atomicLong.get() * 5) + "s; retry count: " + l, new Object[0]);
        return bz.o_2.timer(atomicLong.incrementAndGet() * 5, TimeUnit.SECONDS);
    }
}
