/*
 * Declares a suspending source that pushes values into a FlowEmitter.
 */
package flow

public interface FlowBlock<T> {

    public suspend fun collect(emitter: FlowEmitter<T>): Unit
}
