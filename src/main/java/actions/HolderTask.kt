package actions

import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.NetflixSeeAllHeaderHolder

/**
 * Work posted to run on a holder once its views are laid out; kind 2 lays the holder's child list
 * out again so its layout manager can size the items it now shows.
 */
class HolderTask(private val holder: RecyclerView.ViewHolder, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (holder as NetflixSeeAllHeaderHolder).childRecycler.requestLayout()
        }
    }
}
