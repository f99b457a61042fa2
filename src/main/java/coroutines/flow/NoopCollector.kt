/*
 * Collector that accepts every emitted value and discards it.
 */
package coroutines.flow

import flow.FlowEmitter

object NoopCollector : FlowEmitter<Any> {
    override suspend fun emit(value: Any) {

    }
}
