package mainthread

/**
 * Something that can queue its own task on the main thread.
 */
interface MainThreadTaskHost {
    fun postMainThreadTask()
}
