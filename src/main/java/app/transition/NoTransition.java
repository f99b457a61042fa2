/*
 * Shared do-nothing transition plus a factory that hands out that same instance for any data
 * source.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/** A Transition that performs no transition. **/
public class NoTransition<R> implements Transition<R> {

    public static final NoTransition<?> instance = new NoTransition<>();

    @Override
    public boolean transition(Object obj, Transition.ViewAdapter target) {
        // False tells Glide to set the resource on the target itself.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        @SuppressWarnings("unchecked")
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // The one shared instance serves every R because it holds no value of that type.
            return (Transition<R>) instance;
        }
    }

    public static final TransitionFactory<?> noTransitionFactory = new NoTransitionFactory<>();
}
