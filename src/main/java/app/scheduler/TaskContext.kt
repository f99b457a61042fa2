/*
 * Contract for a task's context: a completion callback and an integer mode.
 */
package app.scheduler

abstract interface TaskContext {
    fun onTaskFinished()
    val taskMode: Int
}
