package app.animation;

/**
 * Like the plain variant, but errors are delayed so they arrive after pending items.
 */
public final class ObserveOnRetryTransformer implements bz.u_2 {
    public final /* synthetic */ long maxRetries;

    public /* synthetic */ ObserveOnRetryTransformer(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // bz.u_2
    public final bz.t_2 a(bz.o_2 upstream) {
        return upstream.subscribeOn(xz.a_2.c).observeOn(cz.a_2.a(), true).compose(new RetryWhenTransformer(maxRetries));
    }
}
