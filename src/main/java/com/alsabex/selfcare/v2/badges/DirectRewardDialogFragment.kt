/*
 * Shows a reward popup built from the fragment arguments: onContentInflated reads the challenge
 * title, message and badge image, fills the views and records that the popup was shown. The OK
 * path records the challenge title before handing off to the base dialog. The close path forwards
 * an optional action argument to the host activity, which onAttach captures and onDetach clears.
 * Both an image resource and an image URL can be loaded into the same badge view.
 */
package com.alsabex.selfcare.v2.badges

import app.analytics2.IActionTypeController
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alsabex.api.model.common.Action
import com.alsabex.commonui.views.HeartBeatImageView
import com.alsabex.selfcare.id.R
import app.click.BaseDiscoverDialog
import images.ImageLoader
import org.koin.android.ext.android.inject
import quest.tracking.QuestTrackingEvents

class DirectRewardDialogFragment : BaseDiscoverDialog() {

    private val layoutRes = R.layout.dialog_direct_reward

    private lateinit var tvMessage: TextView

    private lateinit var ivBadge: HeartBeatImageView

    /**
     * Set in onContentInflated and read by sendOkResult and onCloseRequested, so those need the
     * content to be inflated first.
     */
    private lateinit var challengeTitle: String

    private val viewModel: QuestTrackingEvents by inject()

    override fun getContentLayoutRes(): Int {
        return layoutRes
    }

    override fun sendOkResult() {
        viewModel.trackChallengeTitle(challengeTitle)
        super.sendOkResult()
    }

    override fun onCloseRequested() {
        // When the arguments hold no action, closing records nothing and calls no listener.
        val action = arguments?.getSerializable("x-action")
        if (action != null) {
            viewModel.trackWinPopupSecondary(challengeTitle)
            listener?.onAction(action as Action)
        }
    }

    override fun onContentInflated(view: View) {
        tvMessage = view.findViewById(R.id.tvMessage)
        ivBadge = view.findViewById(R.id.ivBadge)

        // Falls back to an empty string so this lateinit field is always set, even when there are
        // no arguments.
        challengeTitle = arguments?.getString("x-challenge-title") ?: ""
        tvMessage.text = arguments?.getCharSequence("x-msg")

        // A value of -1 means there is no drawable resource, and this load is skipped.
        arguments?.let { args ->
            args.getInt("x-img").takeUnless { it == -1 }?.let { image ->
                ImageLoader.with(this)
                    .load(image)
                    .into(ivBadge)
            }
        }

        // Runs after the resource load, so when both are given, the URL load is the last one aimed
        // at the badge view. An empty URL is ignored.
        arguments?.getString("x-img-url")?.let { url ->
            if (url.isNotEmpty()) {
                ImageLoader.with(this)
                    .load(url)
                    .into(ivBadge)
            }
        }

        viewModel.trackDirectRewardPopup(challengeTitle)
    }

    private var listener: IActionTypeController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement IActionTypeController, so onCloseRequested
        // then forwards nothing.
        listener = context as? IActionTypeController
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
