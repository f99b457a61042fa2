/*
 * Shows a success popup whose message, badge image and tracking title come from its arguments
 * bundle, and reports the popup being shown, its primary button and its close to
 * QuestTrackingEvents. When the dialog closes with an "x-action" argument, that action goes to the
 * hosting context if it implements IActionTypeController. The listener is held only between
 * onAttach and onDetach.
 */
package com.alsabex.selfcare.v2.priveria.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.IActionTypeController
import app.click.BaseDiscoverDialog
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R
import quest.tracking.QuestTrackingEvents
import images.ImageLoader
import org.koin.android.ext.android.inject

class NewOrderSuccessDialogFragment : BaseDiscoverDialog() {

    private val layoutId = R.layout.dialog_new_order_success
    override fun getContentLayoutRes(): Int = layoutId

    lateinit var tvMessage: TextView
    lateinit var ivBadge: ImageView
    lateinit var challengeTitle: String
    /**
     * Stays null when the host context is not an IActionTypeController, and again after onDetach,
     * so every use goes through a safe call.
     */
    private var listener: IActionTypeController? = null
    private val dialogViewModel by inject<QuestTrackingEvents>()


    override fun sendOkResult() {
        dialogViewModel.trackWinPopupPrimary(challengeTitle)
        super.sendOkResult()
    }

    override fun onCloseRequested() {

        // Closing does nothing unless the arguments hold a non-null "x-action". When one is
        // present, the close is tracked and the value is cast to Action before it is forwarded.
        arguments?.let {
            val action = it.getSerializable("x-action")
            action?.let {
                dialogViewModel.trackWinPopupSecondary(challengeTitle)
                listener?.onAction(action as Action)
            }
        }
    }

    override fun onContentInflated(view: View) {
        tvMessage = view.findViewById(R.id.tvMessage)
        ivBadge = view.findViewById(R.id.ivBadge)
        // challengeTitle is assigned only here, so sendOkResult and onCloseRequested depend on the
        // content being inflated first. A missing title becomes an empty string.
        challengeTitle = arguments?.getString("x-challenge-title") ?: ""
        tvMessage.text = arguments?.getCharSequence("x-msg")
        // A resource image is loaded unless "x-img" is -1. A non-empty "x-img-url" then loads into
        // the same view, so the URL image is the one requested last when both are given.
        arguments?.takeIf { it.getInt("x-img") != -1 }
            ?.let {
                ImageLoader.with(this).load(arguments?.getInt("x-img")!!).into(ivBadge)
            }
        arguments?.let {
            val iconUrl = arguments?.getString("x-img-url")
            if (!iconUrl.isNullOrEmpty() && iconUrl.isNotEmpty()) {
                ImageLoader.with(this).load(iconUrl).into(ivBadge)
            }
        }
        dialogViewModel.trackDirectRewardPopup(challengeTitle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? IActionTypeController
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


}
