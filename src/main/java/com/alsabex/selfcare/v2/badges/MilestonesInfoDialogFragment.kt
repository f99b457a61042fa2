/*
 * Shows a challenge description popup with a message and an image taken from the fragment
 * arguments. It records when the popup is shown and when the user confirms it. onContentInflated
 * sets the challenge title that sendOkResult later passes to tracking, after the base class has
 * handled the OK result.
 */
package com.alsabex.selfcare.v2.badges

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alsabex.selfcare.id.R
import app.click.BaseDiscoverDialog
import images.ImageLoader
import org.koin.android.ext.android.inject
import quest.tracking.QuestTrackingEvents

class MilestonesInfoDialogFragment : BaseDiscoverDialog() {

    private val layoutRes = R.layout.dialog_sphere_image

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
        // Reads the x_title key, with an underscore, and a missing title becomes an empty string.
        challengeTitle = arguments?.getString("x_title") ?: ""

        val messageView = view.findViewById<TextView>(R.id.tvMessage)
        messageView.text = arguments?.getCharSequence("x-msg")

        val tileImage = view.findViewById<ImageView>(R.id.ivContent)
        // A value of -1 skips the resource load. A non-empty URL below is then loaded into the
        // same view afterwards.
        arguments?.let { args ->
            args.getInt("x-img").takeUnless { it == -1 }?.let { image ->
                ImageLoader.with(this).load(image).into(tileImage)
            }
        }

        arguments?.getString("x-img-url")?.let { url ->
            if (url.isNotEmpty()) {
                ImageLoader.with(this)
                        .load(url)
                        .into(tileImage)
            }
        }

        viewModel.trackChallengeDescPopup(challengeTitle)
    }
}
