package flow

import kotlin.Unit as UnitValue

/**
 * Source of values that pushes each one to the given emitter.
 */
public interface FlowBlock<T> {

    public suspend fun collect(emitter: FlowEmitter<T>): UnitValue
}
