/*
 * Runnable base holding a mutable submission time and task context, defaulting to zero and
 * DefaultTaskContext.instance.
 */
package app.scheduler

public abstract class SchedulableTask(
        @JvmField
        var submissionTime:Long,
        @JvmField
        var taskContext: TaskContext,
        ):Runnable {
    constructor() : this(0, DefaultTaskContext.instance)
}
