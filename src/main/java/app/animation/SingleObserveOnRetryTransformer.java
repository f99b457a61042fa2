package app.animation;

import io.reactivex.internal.operators.single.SingleObserveOn;

/**
 * Subscribes on a background scheduler, observes on another, then retries the single within the
 * budget.
 */
public final class SingleObserveOnRetryTransformer implements bz.b0_2 {
    public final /* synthetic */ long maxRetries;

    public /* synthetic */ SingleObserveOnRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // bz.b0_2
    public final bz.a0 b(bz.x single) {
        long maxRetries = this.maxRetries;
        bz.x subscribed = single.w(xz.a_2.c);
        bz.w_2 scheduler = cz.a_2.a();
        return new SingleObserveOn(subscribed, scheduler).f(new SingleRetryTransformer(maxRetries));
    }
}
