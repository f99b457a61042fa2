package app.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Creates the {@link Transition} to use for a resource loaded from a given data source.
 *
 * @param <R> The type of the resource that will be animated.
 */
public interface TransitionFactory<R> {

    /**
     * @param dataSource The data source the resource was loaded from.
     * @param isFirstResource Whether this is the first resource shown for the request.
     */
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
