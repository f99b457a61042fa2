package app.listeners

import com.alsabex.api.model.account.DataScreenPageModel
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment

/**
 * Hands a loaded data-screen page to the event discover screen's shared view model (kind 0, the
 * only kind there is).
 */
class DataScreenUpdateTask(
    private val fragment: NCLEventDiscoverFragment,
    private val page: DataScreenPageModel,
    private val kind: Int
) : Runnable {
    override fun run() {
        fragment.viewModel.pageState.value = page
    }
}
