package app.animation;

/**
 * Subscribes on a background scheduler, delivers results on another scheduler, then applies
 * retrying.
 */
public final class ObservableRetryTransformer implements bz.u_2 {
    public final /* synthetic */ long maxRetries;

    public /* synthetic */ ObservableRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // bz.u_2
    public final bz.t_2 a(bz.o_2 observable) {
        return observable.subscribeOn(xz.a_2.c).observeOn(cz.a_2.a()).compose(new RetryWhenTransformer(maxRetries));
    }
}
