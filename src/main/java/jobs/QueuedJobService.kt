package jobs

import android.content.Intent
import androidx.core.app.JobIntentService

/**
 * A JobIntentService whose queued work items are handed, one at a time on its worker thread, to
 * [onHandleWork2].
 */
abstract class QueuedJobService : JobIntentService() {

    override fun onHandleWork(intent: Intent) = onHandleWork2(intent)

    abstract fun onHandleWork2(intent: Intent)
}
