/*
 * Shows the progress of one loyalty challenge from a single LoyaltyProgress.Data parcel in the
 * arguments: a badge image, an optional description, a progress text and a check mark shown at
 * completion. It records the popup when it is shown, and records the confirmation after the base
 * class handles the OK result. Both use the title taken from that parcel.
 */
package com.alsabex.selfcare.v2.badges

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress
import app.click.BaseDiscoverDialog
import images.ImageLoader
import org.koin.android.ext.android.inject
import quest.tracking.QuestTrackingEvents

class QuestInfoDialogFragment : BaseDiscoverDialog() {

    private val layoutRes = R.layout.dialog_quest_info

    private lateinit var ivBadge: ImageView
    private lateinit var tvDesc: TextView
    private lateinit var tvProgress: TextView
    private lateinit var ivCheck: View

    private lateinit var challengeTitle: String

    private val viewModel: QuestTrackingEvents by inject()

    override fun getContentLayoutRes(): Int {
        return layoutRes
    }

    override fun sendOkResult() {
        super.sendOkResult()

        viewModel.trackDescPopupGotIt(challengeTitle)
    }

    override fun onContentInflated(view: View) {
        ivBadge = view.findViewById(R.id.ivBadge)
        tvDesc = view.findViewById(R.id.tvDesc)
        tvProgress = view.findViewById(R.id.tvProgress)
        ivCheck = view.findViewById(R.id.ivCheck)

       // The dialog cannot render without this parcel, so a missing one fails at once with
       // IllegalStateException.
       val data =  arguments?.getParcelable<LoyaltyProgress.Data>("x-rwd-data") ?: throw IllegalStateException("data must not be null!")
        challengeTitle = data.title

        ImageLoader.with(this)
            .load(data.tileImage)
            .into(ivBadge)

        // A null or empty description hides the view entirely, so it takes no space.
        tvDesc.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvDesc.text = data.description
        tvProgress.text = data.progressionText
        // Only an exact value of 100 shows the check, so 99 or any value above 100 leaves it
        // hidden.
        ivCheck.visibility = if (data.progressionValue == 100) View.VISIBLE else View.GONE

        viewModel.trackChallengeDescPopup(challengeTitle)
    }
}
