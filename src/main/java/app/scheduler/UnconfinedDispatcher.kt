/*
 * Singleton that extends the empty DispatcherBase and adds nothing.
 */
package app.scheduler

object UnconfinedDispatcher : DispatcherBase()
