package app.listeners

import com.alsabex.api.model.account.DataScreenPageModel
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventLikedFragment

/**
 * Hands the loaded liked-events page to the fragment's shared discover view model.
 */
internal class TalvoTixUpdateTask(
    private val fragment: NCLEventLikedFragment,
    private val page: DataScreenPageModel
) : Runnable {
    override fun run() {
        fragment.viewModel.value.pageState.value = page
    }
}
