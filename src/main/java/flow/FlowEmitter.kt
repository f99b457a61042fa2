package flow

/**
 * Receiving end that a FlowBlock pushes values into.
 */
public interface FlowEmitter<in T> {

    /**
     * Collects the value emitted by upstream.
     */
    public suspend fun emit(value: T): Unit

}
