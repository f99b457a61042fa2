package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs each task on the thread of [looper].
 */
class MainThreadExecutor(looper: Looper) : Executor {

    private val handler = Handler(looper)

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
