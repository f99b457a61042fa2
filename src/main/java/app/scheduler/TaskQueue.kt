/*
 * A ConcurrentTaskQueue of SchedulableTask items, built with false.
 */
package app.scheduler

import concurrency.ConcurrentTaskQueue

class TaskQueue  : ConcurrentTaskQueue<SchedulableTask>(false)
