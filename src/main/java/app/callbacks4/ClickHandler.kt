/*
 * One click listener that picks its behaviour from type and casts target and data to what that
 * branch expects, so a mismatched pair throws ClassCastException on click. Type 1 tracks a
 * referral share card and forwards its action. Type 0 reloads bills through the adapter's view
 * model. Type 2 closes an NPS popup. Any other value plays an attachment video in a YouTube player
 * view.
 */
package app.callbacks4

import android.view.View
import app.analytics2.IActionTypeController
import app.bills2.BillsPayNowItem
import app.bills3.ActionClickListener
import app.notifications.ui.ConsumerDispatcher
import app.purchase.EntertainerResponse
import app.shop.entertainer.EntertainerAttachmentViewHolder
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog
import io.reactivex.internal.observers.ConsumerSingleObserver
import nps.NpsCard
import referral2.ValraRixFactory
import video.ImageLoader
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

class ClickHandler(
    val target: Any,
    val data: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0, 1 and 2 are matched explicitly; every other value falls into the video branch.
        when (type) {
            1 -> {
                val data = this.data as ReferralShareCardDataModel
                val target = target as ValraRixFactory.ShareCardBinder

                // The click is tracked before the action is sent. The card's action then goes to
                // the binder's context, which must implement IActionTypeController or the cast
                // throws.
                target.trackClick()

                (target.context as IActionTypeController).onAction(data.action, null)
                return
            }

            0 -> {
                val target = target as BillsAdapter
                val data = this.data as BillsPayNowItem
                val viewModel = target.viewModel
                // For credit-cap bills the billing-details request is assembled by hand; every
                // other bill simply calls loadBills.
                if (data.isCreditCapBill) {
                    // SingleDoOnSubscribe runs BillsRequestHandler when the subscription starts.
                    // SingleDoOnSuccess runs BillsRequestCallback on a successful value, before
                    // BillsResultHandler receives it. Errors go to the ConsumerDispatcher.
                    val timeline = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                        io.reactivex.internal.operators.single.SingleDoOnSubscribe(
                            viewModel.billsRepository.fetchAllBillingDetails(),
                            BillsRequestHandler(viewModel, 0)
                        ),
                        BillsRequestCallback(viewModel, 0)
                    )
                    val observer = ConsumerSingleObserver(
                        BillsResultHandler(viewModel, 0),
                        ConsumerDispatcher(viewModel, 5)
                    )
                    timeline.subscribe(observer)
                    // The observer is added to the view model's disposables so it is disposed
                    // together with them.
                    viewModel.disposables.add(observer)
                } else {
                    viewModel.loadBills()
                }
                return
            }

            2 -> {
                val target = target as NpsStartDialog
                val data = this.data as NpsCard
                target.viewModel.onPopUpClosed(data.type)
                return
            }

            else -> {
                val target = target as EntertainerAttachmentViewHolder
                val attachment = data as EntertainerResponse.Attachment

                // The player view is made visible before any video is loaded.
                target.playerView.visibility = View.VISIBLE

                val youtubeId = ImageLoader.getYoutubeId(attachment.videoUrl)
                // The video loads only when an id was extracted from the URL and the holder
                // already has a player; otherwise this step is skipped.
                if (youtubeId != null) {
                    target.youTubePlayer?.loadVideo(youtubeId, 0.0f)
                }
                // The callback runs once the player is ready. It reuses the holder's uiController,
                // or creates one, stores it and installs its root view as the custom UI, so later
                // clicks do not build another. The full-screen button is wired to
                // ActionClickListener with the video URL.
                target.playerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback { override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                (target.uiController ?: DefaultPlayerUiController(target.playerView, youTubePlayer).also { target.uiController = it; target.playerView.setCustomPlayerUi(it.rootView) })
                    .setFullScreenButtonClickListener(
                        ActionClickListener(
                            target, attachment.videoUrl, 4
                        )
                    )
                } })

                return
            }
        }
    }
}
