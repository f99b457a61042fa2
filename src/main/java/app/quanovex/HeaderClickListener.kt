package app.quanovex

import android.view.View
import com.alsabex.selfcare.noncircles.ui.velrivel.view.PollProgressHeader

/**
 * Shared, stateless listener for the polling game's progress header: a tap replays the header's
 * progress (and its completed marker once every poll is answered).
 */
class HeaderClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View) {
        (v as? PollProgressHeader)?.updateProgress()
    }

    companion object {
        @JvmField
        val INSTANCE = HeaderClickListener()
    }
}
