/*
 * Handles the like toggle on an event article screen. onImmediateChange updates the on-screen like
 * count and the giveaway claim button. onDebouncedChange pushes the like state into the discover
 * view model lists, instrumentation and the backend. Both methods read and change state held by
 * the fragment: its likes counter, views, view models and disposables. Whenever the fragment's
 * state is already saved, a check counts as an unlike.
 */
package com.alsabex.selfcare.data.map

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import app.article.ArticleActionTask
import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.api.model.account.DataScreenGroupModel
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.id.R
import model.DateTimeRangeModel
import app.notifications.ui.LogErrorConsumer
import app.events.EventCard
import app.discover.feed.DataScreenAdapters
import app.giveaway.GiveawayJoinedDialog
import app.melvimex.GiveawayDetail
import app.click.BaseDiscoverDialog
import io.reactivex.internal.operators.completable.CompletableDoFinally
import app.ui.DebouncedCheckedChangeListener

/**
 * Holds the fragment whose views, counter and view models it changes, the title and date range
 * used to build the event card, and an optional giveaway detail that adds a redeem step and a
 * dialog when liking.
 */
class NCLEventArticleLikeListener(
    private val fragment: NCLEventArticleFragment,
    private val articleTitle: String,
    private val dateTimeRange: DateTimeRangeModel?,
    private val successHandler: GiveawayDetail?,
) : DebouncedCheckedChangeListener() {
    override fun onImmediateChange(button: CompoundButton?, isChecked: Boolean) {
        // Continues for a user press, or for any change while the state is not saved, so a change
        // that is not a press after saving is ignored.
        if (button?.isPressed == true || !fragment.isStateSaved) {
            // Example: isChecked=true with isStateSaved=true gives isLiked=false.
            val isLiked = isChecked && !fragment.isStateSaved

            if (!fragment.isStateSaved) {
                val countsTextView: TextView = fragment.likesCount

                if (isLiked) {
                    fragment.likes++
                } else {
                    // Keeps the count at zero or above: unliking with likes == 0 leaves it at 0.
                    if (fragment.likes > 0) {
                        fragment.likes--
                    }
                }
                DataScreenAdapters.updateLikes(
                    fragment.likes,
                    fragment.likesContainer,
                    countsTextView
                )
            }
            // Unliking re-enables the button with the giveaway's own label, or the default save
            // text when successHandler or its buttonLabel is null.
            if (isLiked) {
                fragment.giveawayClaimButton.apply {
                    isEnabled = false
                    text = fragment.getString(R.string.btn_giveaway_saved)
                }
            } else {
                fragment.giveawayClaimButton.apply {
                    isEnabled = true
                    text = successHandler?.buttonLabel ?: fragment.getString(R.string.btn_giveaway_save)
                }
            }
        }
    }

    override fun onDebouncedChange(button: CompoundButton?, isChecked: Boolean) {
        // Same rule as onImmediateChange; the button is then set to this value, so a check made
        // after saving is turned back to unchecked.
        val like = isChecked && !fragment.isStateSaved
        button?.isChecked = like

        // A missing id, image or deep link becomes an empty string, so the card never carries
        // nulls for them.
        val articleId = fragment.articleId ?: ""
        val imageUrl = fragment.imageCarousel?.getFirstItem() ?: ""
        val event = EventCard(
            id = articleId,
            imageBg = imageUrl,
            deepLink = fragment.deeplinkPath ?: "",
            title = articleTitle,
            dateString = dateTimeRange?.display,
            isLiked = like
        )
        fragment.discoverViewModel.updateEventList(event, like)

        /**
         * Update all list with new like status
         * So when user selected new status, all observer get update with the new status.
         */
        fragment.discoverViewModel.eventsState.value.also {
            (
                (it as DataScreenGroupModel?)?.mDataScreenModelList?.find { item ->
                    (item as DataScreenEventModel).id == event.id
                } as DataScreenEventModel?
            )?.mDataScreenMetaDataModel?.setLiked(like)
        }.also { model ->
            fragment.discoverViewModel.eventsState.value = model
        }

        /**
         * Update live data events with new like status.
         */
        fragment.discoverViewModel.pageState.value.also {
            // Only the first page entry is searched, and it is cast to DataScreenGroupModel; a
            // null or empty page state is written back unchanged.
            if (it != null && it.mDataScreenModelList.isNotEmpty()) {
                (
                    (it.mDataScreenModelList.first() as DataScreenGroupModel).mDataScreenModelList?.find { item ->
                        (item as DataScreenEventModel).id == event.id
                    } as DataScreenEventModel?
                )?.mDataScreenMetaDataModel?.setLiked(like)
            }
        }.also { item ->
            fragment.discoverViewModel.pageState.value = item
        }

        // Category falls back to empty; the last argument is "Sistic" when the article detail has
        // a non-null sisticCode, otherwise "Non-Sistic".
        fragment.getInstrumentation().trackArticleInteraction(
            event.id,
            event.title,
            fragment.newsFeedModel?.category.orEmpty(),
            event.isLiked,
            fragment.articleDetail?.sisticCode?.let { "Sistic" } ?: "Non-Sistic"
        )

        val action: ArticleActionType
        if (like) {
            // Liking an article with giveaway detail first sends a redeem action and shows the
            // joined dialog, then falls through to the normal like action.
            if (successHandler != null) {
                successHandler.apply {
                    val discoverViewModel = fragment.discoverViewModel
                    // Uses the giveaway's own id, falling back to the fragment's articleId, which
                    // must then be non-null or the !! throws.
                    val id = this.id ?: fragment.articleId!!
                    fragment.getArticleViewModel()
                        .sendArticleAction(articleId = id, articleActionType = ArticleActionType.redeem)
                        .doOnError(LogErrorConsumer.INSTANCE)
                        .subscribe()
                }
                // The dialog is shown only while the fragment is added and has a fragment manager;
                // the redeem request is sent in either case.
                fragment.fragmentManager?.takeIf {
                    fragment.isAdded
                }?.apply {
                    val builder = NCLEventArticleFragment.ShareDialogConfigurer(fragment)
                    // ShareDialogConfigurer fills an anonymous Arguments instance, and its title,
                    // button texts and extras are copied into the dialog's Bundle.
                    val args = object : BaseDiscoverDialog.Arguments() {}.apply(builder)
                    GiveawayJoinedDialog().apply {
                        arguments = Bundle().apply {
                            putString("x_title", args.titleText)
                            putString("x_pos_btn", args.positiveText)
                            putString("x_neg_btn", args.negativeText)
                            putAll(args.extras)
                        }
                        // Request code 100 sends the dialog's result back to this fragment.
                        setTargetFragment(fragment, 100)
                    }.show(this, "GiveawayDialogFragment")
                }
            }
            action = ArticleActionType.like
        } else {
            action = ArticleActionType.unlike
        }

        val disposables = fragment.disposables
        // doFinally runs ArticleActionTask once the like or unlike completable completes, fails or
        // is disposed.
        val disposable = CompletableDoFinally(
            fragment.getActionCompletable(fragment.articleId, action),
            ArticleActionTask(fragment, action)
        ).subscribe()
        // keep the subscription in the fragment's disposables
        disposables.add(disposable)
    }
}
