/*
 * Provides the shared default dispatcher, which refuses to be closed, and builds on it a
 * LimitingDispatcher named Dispatchers.IO whose value comes from the
 * kotlinx.coroutines.io.parallelism property, defaulting to the larger of 64 and the processor
 * count.
 */
package app.scheduler

import app.support5.ImageLoader
import concurrency.CpuInfo

object DefaultDispatcher : SchedulerDispatcher() {
    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"

    @JvmField
    val ioDispatcher: kotlinx.coroutines.b_2 = LimitingDispatcher(
            DefaultDispatcher,
            ImageLoader.systemProp(
                    "kotlinx.coroutines.io.parallelism", // property name
                    64.coerceAtLeast(CpuInfo.processorCount),
                    0, 0, 12, null
            ),
            "Dispatchers.IO",
            1
    )
}
