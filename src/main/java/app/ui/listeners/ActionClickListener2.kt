/*
 * Routes a click to one of many fixed behaviors, chosen by the kind given at construction. For
 * each kind, target is cast to the type that kind expects, so a mismatched pair fails with a
 * ClassCastException when the click happens. Kinds 0 through 18 each have their own branch. Any
 * other value, negative ones included, treats target as a TelsaDexDialog. Several branches use
 * view!!, so they need a non-null clicked view, and the listener keeps no state beyond target and
 * kind.
 */
package app.ui.listeners

import android.app.Activity
import android.os.Bundle
import app.animation.SingleRetryTransformer
import app.animation.ViewAnimations.animateExpand
import app.callbacks4.ToggleIconAnimatorListener
import app.callbacks7.ViewModelEventDispatcher
import app.dashboard.observers.FragmentActionConsumer
import app.instrumentation.ClickStreamTracker
import app.mapping2.RatesMapper
import app.support4.NotificationHelper
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType
import com.alsabex.selfcare.v2.sphere.service.model.Card
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Arrays
import zendesk.chat.ChatRating

class ActionClickListener2(val target: Any?, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            // Passes the clicked view's tag through unchanged, so the view carrying this listener
            // must hold the action object in its tag.
            0 -> (target as com.alsabex.commonui.fragments.onboarding.OnboardingFragment).handleAction(view!!.tag)
            1 -> (target as com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter).callback.onViewAllClicked()
            2 -> (target as com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment).refreshMovies()
            // This is a two-step walkthrough. The first click, while the like hint is hidden,
            // swaps the filter hint for the like hint. The next click stores the discover
            // onboarding flag and hides the whole overlay.
            3 -> (target as com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment).run {
                val viewHolder = this.viewHolder
                if (viewHolder.onboardingLike.visibility == android.view.View.VISIBLE) {
                    preferences.putBoolean("nontelco_onboarding_discover", true)
                    viewHolder.onboardingOverlay.visibility = android.view.View.GONE
                } else {
                    viewHolder.onboardingFilter.visibility = android.view.View.GONE
                    viewHolder.onboardingLike.visibility = android.view.View.VISIBLE
                }
            }
            4 -> (target as com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment).run {
                // Returns early when the fragment is detached or has no context, since reading the
                // dialog strings and launching the dialog both need a live context.
                if (!isAdded) return
                val localContext = context ?: return
                with(CustomDialog.DialogConfig()) {
                    centered = true
                    title = localContext.getString(R.string.dialog_imei_title)
                    message = localContext.getString(R.string.dialog_imei_body)
                    primaryText = localContext.getString(R.string.ok)
                    launch(localContext)
                }
            }
            5 -> (target as com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment).run {
                val controller = activity as app.analytics2.IActionTypeController
                // If the response or any link in the chain is null, null is passed as the action.
                // The hosting activity must implement IActionTypeController or the cast throws.
                controller.onAction(viewModel.responseLiveData.value?.dataBreakdown?.externalLinkDetails?.action, null)
                if (viewModel != null) {
                    ClickStreamTracker.trackResource(R.string.rollover_instrumentation_6,
                            ViewIdentifierType.unlimitedDataRollover, UserAction.click)
                }
            }
            6 -> (target as app.binding.LayoutBillInstantChargesBinding).run {
                val instantChargesListView = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.instant_charges_list)
                val iconImageView = root.findViewById<android.widget.ImageView>(R.id.instant_action_view)
                // Expands the instant charges list and attaches a listener, built from the list
                // and icon views, to the expanding animator.
                animateExpand(instantChargesListView).addListener(ToggleIconAnimatorListener(instantChargesListView, iconImageView))
            }
            7 -> (target as com.alsabex.selfcare.ui.dialog.CurrentBillPayDialog).onBackPressed()
            8 -> (target as com.alsabex.selfcare.ui.dialog.canceltermination.CancelTerminationDialog).run {
                // Tracking fires only when the pager shows its first item, while onBackPressed
                // closes the dialog in every case.
                val page = if (viewPager.currentItem == 0) "f64909a6-9215-4965-863b-08cd61987cb6" else null
                if (page != null) {
                    ClickStreamTracker.track(page, ViewIdentifierType.uuid, null, UserAction.click,
                            Arrays.asList("2b65e128-8d37-42c3-9f62-d505e3e4ac73"))
                }
                onBackPressed()
            }
            // Posting to the view's queue runs the Runnable after this click handling returns; a
            // null target does nothing.
            9 -> (target as Runnable?)?.let { view!!.post(it) }
            10 -> (target as app.ui.rollover.RolloverPopupDialog).dismiss()
            11 -> (target as android.app.Dialog).dismiss()
            12 -> (target as com.alsabex.selfcare.v2.dashboard.etc.rt.ReinstateTerminateFragment).onReinstateClicked(view!!)
            13 -> {
                (target as app.quanovex.viewholder.PollMoviesViewHolder).animateResult(target.poll, false)
            }
            14 -> {
                (target as com.alsabex.selfcare.v2.insurance.view.OrderCancelFragment).run {
                    presenter.trackUnsubscribeCancelClick()
                    viewModel.setLoadingState(false)
                    with(viewModel) {
                        // The subscription goes into the view model's disposables, so clearing
                        // them cancels the request. onErrorReturn replaces an error with the value
                        // from errorFallbackMapper. Results and failures then reach the two
                        // handlers on the main thread.
                        disposables.add(
                                insuranceRepository.insuranceApi
                                        .cancelInsurance()
                                        .onErrorReturn(RatesMapper.errorFallbackMapper as io.reactivex.functions.Function<Throwable, Nothing>)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(SingleRetryTransformer(0L))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(ViewModelEventDispatcher(this, 7), FragmentActionConsumer(this, 6))
                        )
                    }
                }
            }
            // The target is any function that takes the clicked view, and the view may be null
            // here.
            15 -> (target as (android.view.View?) -> Unit).invoke(view)
            16 -> (target as com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment).run {
                // A null cardType skips tracking, and any type other than PHYSICAL is tracked as
                // VIRTUAL.
                cardType?.run {
                    if (this == Card.Type.PHYSICAL) tracker.trackTopUpClicked(CardType.PHYSICAL)
                    else tracker.trackTopUpClicked(CardType.VIRTUAL)
                }
                // When navigator is null, no fragment is created and setTargetFragment is skipped.
                // Otherwise the new fragment gets the card type key in its arguments (null when
                // cardType is null) and parentFragment as its target with request code 100.
                navigator?.run {
                    val bundle = Bundle()
                    bundle.putString("x-cardtype", cardType?.key)
                    createFragment(12002, false, bundle)
                }?.setTargetFragment(parentFragment, 100)
            }
            17 -> (target as com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDelAcctDialogFragment).run {
                // RESULT_CANCELED tells the target fragment the dialog was closed without a result.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
                dialog?.dismiss()
            }
            // Does nothing when the activity is not a FragmentNavigator, because the cast uses
            // as?.
            18 -> (target as com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment).run {
                (activity as? map.FragmentNavigator)?.createPageFragment(12016, false)
            }
            else -> (target as telsadex.TelsaDexDialog).run {
                // A rating is sent only when a choice is selected. If both read as selected, GOOD
                // wins because isGoodSelected is checked first.
                if (isGoodSelected() || badBtnView.isSelected) {
                    val chatRating = if (isGoodSelected()) ChatRating.GOOD else ChatRating.BAD
                    NotificationHelper.zendeskChat.providers.chatProvider().sendChatRating(chatRating, null)
                }

                val chatComment = commentImptView.text?.toString()
                // The comment is sent only when the text is non-null and non-empty, and the dialog
                // is dismissed whether or not anything was sent.
                chatComment?.length?.let {
                    if (it > 0) {
                        NotificationHelper.zendeskChat.providers.chatProvider().sendChatComment(chatComment, null)
                    }
                }
                dismiss()
            }
        }
    }
}
