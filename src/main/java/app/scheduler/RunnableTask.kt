/*
 * Wraps a Runnable as a schedulable task that runs the block and then, even if the block throws,
 * reports completion to its task context. toString shows the block's class, hex address,
 * submission time and context.
 */
package app.scheduler

import app.support5.ImageLoader
import app.measurement.StringBuilders

class RunnableTask(
        @JvmField val block:Runnable,
        submissionTime:Long,
        taskContext:TaskContext) : SchedulableTask(submissionTime,taskContext) {


    public override fun run() {
        try {
            block.run()
        } finally {
            taskContext.onTaskFinished()
        }
    }

    override  fun toString(): String {
        return StringBuilders.create("Task[").append(ImageLoader.classSimpleName(block)).append('@').append(ImageLoader.hexAddress(block))
                .append(", ").append(submissionTime).append(", ").append(taskContext).append(']').toString()
    }
}
