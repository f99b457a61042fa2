/*
 * An RxJava Action that sets spanCount to 8 and, if a start instant has been stored, posts the
 * milliseconds elapsed since then to timestamp. The start time sits in a shared ObjectRef and is
 * read when run executes, not when the task is built.
 */
package app.callbacks4

import com.alsabex.selfcare.ui.bills.BillsViewModel
import io.reactivex.functions.Action
import java.time.Duration
import java.time.Instant
import kotlin.jvm.internal.Ref

class ElapsedTimeTask(
    val viewModel: BillsViewModel,
    val startTime: Ref.ObjectRef<Instant?>
) : Action {

    override fun run() {
        viewModel.spanCount.value = 8
        val startTime = this.startTime.element
        // With no start instant nothing is posted. For example, a start 1.25 s before run posts
        // 1250.
        if (startTime != null) {
            viewModel.timestamp.postValue(
                Duration.between(
                    startTime,
                    Instant.now()
                ).toMillis()
            )

        }
    }
}
