package app.pool;

/**
 * The pool-side state of a {@link FactoryPools.Poolable}: FactoryPool clears {@code released} when
 * it hands the object out and sets it when the object comes back.
 */
public abstract class PoolState {

    /** The state FactoryPool expects every Poolable to report. */
    public static final class Default extends PoolState {
        public volatile boolean released;
    }
}
