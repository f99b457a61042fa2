package mainthread

import app.session.UserInvalidListener

/**
 * Something that can queue its own task on the main thread; for the application that task logs
 * an invalid user out, so it also serves as the [UserInvalidListener].
 */
interface MainThreadTaskHost : UserInvalidListener {
    fun postMainThreadTask()

    override fun onUserInvalid() = postMainThreadTask()
}
