/*
 * Dispatches blocks onto a CoroutineScheduler whose pool sizes, name and keep-alive come from
 * SchedulerConfig unless given; a block the scheduler rejects goes to kotlinx.coroutines.c_2.p.V
 * instead.
 */
package app.scheduler

import java.util.concurrent.RejectedExecutionException

import kotlinx.coroutines.scheduling.CoroutineScheduler

public open  class SchedulerDispatcher(
        @JvmField val corePoolSize: Int = SchedulerConfig.corePoolSize,
        @JvmField val maxPoolSize: Int = SchedulerConfig.maxPoolSize,
        @JvmField val schedulerName:String = "DefaultDispatcher"
) : kotlinx.coroutines.e_2  () {

    @JvmField
    val idleWorkerKeepAliveNs: Long = SchedulerConfig.idleWorkerKeepAliveNs

    /**
     * Declared after idleWorkerKeepAliveNs because property initializers run in order; placed
     * above it, the scheduler would be built with a keep-alive of 0.
     */
    @JvmField
    var scheduler:CoroutineScheduler = CoroutineScheduler(corePoolSize,maxPoolSize,idleWorkerKeepAliveNs,schedulerName)

    override public fun C(context: kotlin.coroutines.a_2, block: Runnable) {
        try {
            scheduler.f(block, DefaultTaskContext.instance, false)
        } catch (e: RejectedExecutionException) {
            kotlinx.coroutines.c_2.p.V(block)
        }
    }

}
