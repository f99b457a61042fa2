/*
 * Routes LiveData emissions to one of several screens from a single Observer class: the
 * constructor's integer kind picks a branch of onChanged, and the target object is cast to the
 * type that branch expects. Each branch also casts the emitted value to its own type and then
 * updates views, adapters, arguments or navigation on the target. The kind and target must match,
 * or the casts throw ClassCastException at the first emission. Kinds 0 to 13 each have their own
 * branch, and any other kind falls through to the voucher progress-bar branch. No state is kept
 * between emissions, so each call works only from the current value and the target's fields.
 */
package app.dashboard.observers

import action.model.ActionItem
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callbacks7.DashboardDataViewModel
import app.cinemas.ClickHandler
import app.click.ViewClickListener
import app.dashboard.repo.DashboardRepository
import app.glide.ImageRequestManager
import app.http.request.NetworkUtils
import app.insurance.InsuranceHomeResponse
import app.measurement.AppUtils
import app.model2.ShopCountry
import app.movies.ClickDispatcher
import app.ralretor.RalreTorViewModel
import app.purchase.EntertainerResponse
import com.alsabex.api.model.account.PopupModel
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.tellelin.TelleLinFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.VelriVelFragment
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment
import com.alsabex.selfcare.ui.bonus.quanovex.PollType
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.ui.fragment.ZendeskTicketChatHistoryFragment
import com.alsabex.selfcare.v2.ecosystem.pg.view.PGView
import com.alsabex.selfcare.v2.insurance.view.InsuranceHomeFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailConfirmationFragment
import com.alsabex.selfcare.v2.sphere.view.pin.card.SpherePinUnlockCardFragment
import com.alsabex.selfcare.v2.vouchers.view.VouchersFragment
import diagnosis.listeners.ReportSpeedTestLocationCallback
import com.alsabex.selfcare.ui.UIController
import org.koin.android.ext.android.inject
import poll.grid.PollChoiceAdapter
import com.bumptech.glide.Glide
import util.ImageLoader

/**
 * Observer shared by several screens; [kind] selects the handler and
 * [target] is the object that handler acts on.
 */
class FragmentObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Dispatch relies only on kind; the emitted value is never inspected to choose a branch,
        // so a mismatched source fails inside the branch's cast.
        when (kind) {
            0 -> { // IntlDashboardFragment: popup result
                val frag = target as IntlDashboardFragment
                val popupNotice = t as PopupModel?
                val dialog: Dialog? = frag.bottomSheetDialog
                // Only a visible bottom sheet is dismissed, so a dialog that was never shown or is
                // already closed is left alone before the screen reloads.
                if (dialog != null && dialog.isShowing) {
                    frag.bottomSheetDialog?.dismiss()
                }
                frag.reloadData()
                // A null popup or null title shows the delight dialog with an empty title rather
                // than skipping it.
                frag.showDelightDialog(popupNotice?.title ?: "", false, false)
                // The refresher is called only when the popup carries a deeplink, and it is passed
                // the popup's product id.
                if (popupNotice?.deeplink != null) {
                    frag.dashboardRefresher.onError(popupNotice.productId)
                }
            }

            1 -> { // TelleLinFragment: activation result
                val frag = target as TelleLinFragment
                val isActivationSuccess = t as Boolean
                // A false result does nothing, so the dashboard is neither reloaded nor navigated
                // away from.
                if (isActivationSuccess) {
                    val repository: DashboardRepository by frag.inject()
                    val factory = DashboardDataViewModel.Factory(repository)
                    // The ViewModel is obtained from the activity rather than the fragment, so
                    // loadDashboard runs on the instance other fragments of the same activity
                    // share.
                    ViewModelProviders.of(frag.requireActivity(), factory).get(DashboardDataViewModel::class.java).loadDashboard()
                    val nav = frag.getActivity() as UIController
                    // The hosting activity must implement UIController, otherwise this cast throws
                    // after the dashboard load has already started.
                    nav.createPageFragment(1001, true)
                }
            }

            2 -> { // VelriVelFragment: widget list
                val frag = target as VelriVelFragment
                val data = t as List<*>
                // The fragment's widget list is replaced wholesale, then copied into the adapter's
                // items, so both lists hold the same elements after each emission.
                frag.widgets.clear()
                (frag.widgets as MutableList<Any?>).addAll(data)
                val adapter = frag.velriVelAdapter
                val list = frag.widgets
                adapter.items.clear()
                (adapter.items as MutableList<Any?>).addAll(list)
                adapter.notifyDataSetChanged()
            }

            3 -> { // EventBookConfirmationFragment: loading state
                val frag = target as EventBookConfirmationFragment
                val isLoading = t as Boolean
                // True shows the progress bar and false removes it from layout with GONE.
                frag.progressBar.visibility = (if (!isLoading) View.GONE else View.VISIBLE)
            }

            4 -> { // MVVMBaseFragment: visibility hint
                val frag = target as MVVMBaseFragment
                val isVisible = t as Boolean
                // The emitted Boolean is passed straight through, so a true value marks the
                // fragment as visible to the user.
                frag.setUserVisibleHint(isVisible)
            }

            5 -> { // ZendeskTicketChatHistoryFragment: loading result
                val frag = target as ZendeskTicketChatHistoryFragment
                val isLoading = t as Boolean?
                if (isLoading != null) {
                    val isShow = isLoading
                    // Any non-null emission hides the progress bar; a null emission leaves it as
                    // it was.
                    frag.progressBar.setVisibility(View.GONE)
                    if (isShow) {
                        // Only a true value opens the error dialog, with code 400 and no extra
                        // data.
                        frag.showErrorDialog(400, null)
                    }
                }
            }

            6 -> { // PGView: vote result
                val view =
                    target as PGView
                val choiceSelected =
                    t as Pair<*, *>
                val vote =
                    choiceSelected.first as PollChoiceAdapter.Vote
                val updatedPoll =
                    choiceSelected.second as Poll
                val pollAdapter =
                    view.pollAdapter
                // Matching uses equals, so the updated poll is found only if it compares equal to
                // an element already in the adapter; otherwise the index is -1 and no row or
                // header is touched.
                val pollPosition = pollAdapter.polls.indexOfFirst {
                    it == updatedPoll
                }
                val pollUpdated =
                    pollPosition > -1
                // For a poll found at position 3, that row becomes selected, is replaced by the
                // updated poll, is redrawn alone and the rating-share detail is shown.
                if (pollUpdated) {
                    pollAdapter.selectedPosition = pollPosition
                    pollAdapter.polls[pollPosition] = updatedPoll
                    pollAdapter.notifyItemChanged(pollPosition)
                    pollAdapter.widgetHost.showDetail(ActionItem(ActionType.POLL_SHARE_RATING, null))
                }

                if (pollUpdated) {
                    val header =
                        view.ppvHeader
                    val total =
                        header.total
                    // The header total grows by one only while it is below the progress value, so
                    // with total 4 and progress 5 it becomes 5, and with total 5 it stays 5.
                    if (total < header.progress) {
                        header.total = total + 1
                    }
                    header.updateProgress()
                    val preferenceHelper =
                        view.getPreferenceHelper()
                    // The stored vote counter starts at 0 when missing and rises by one for each
                    // matched vote.
                    preferenceHelper
                        .putLong2(
                            "polling_game_vote_count",
                            preferenceHelper.getPreferences()
                                .getLong("polling_game_vote_count", 0L) + 1L
                        )
                }
                // Scroll to the first poll after the voted one that is still unanswered or is a marketing poll
                var scrollPosition =
                    vote.pollPosition
                val adapter =
                    view.pollAdapter
                // Only polls after the voted position are checked, and the loop stops at the first
                // match; if none qualifies, scrollPosition keeps the voted poll's own position.
                for ((index, poll) in adapter.polls.withIndex()) {
                    if (index > scrollPosition) {
                        val choices = poll.choices
                        val voteResult = if (choices != null) choices.firstOrNull()?.resultValue else null
                        // A poll with no choices, or whose first choice has no result value,
                        // counts as unanswered; for a vote at 2 with poll 3 answered and poll 4
                        // unanswered, the scroll target becomes 4.
                        if (voteResult == null) {
                            scrollPosition = index
                            break
                        }
                        // An answered poll still becomes the target when its layout type is
                        // MARKETING.
                        if (poll.layout?.type == PollType.MARKETING) {
                            scrollPosition = index
                            break
                        }
                    }
                }
                // The scroll is delayed by 1500 milliseconds.
                view.scrollToPositionDelayed(scrollPosition, 1500L)
            }

            7 -> { // InsuranceHomeFragment: insurance home response
                val frag = target as InsuranceHomeFragment
                val insuranceHomeResponse = t as InsuranceHomeResponse
                // The nullable equals returns false for a null status, so a missing result or
                // status takes the registered branch.
                if (insuranceHomeResponse.result?.accountStatus.equals("unavailable")) {
                    frag.insuranceService.trackProductLandingView()
                    frag.registeredHomeView.setVisibility(View.GONE)
                    frag.unregisteredHomeView.setVisibility(View.VISIBLE)
                    val pageTexts = insuranceHomeResponse.result?.data?.pageTexts
                    if (pageTexts != null) {
                        frag.featureTitleLabel.setText(pageTexts.title)
                        frag.infoText.setText(pageTexts.info)
                        frag.faqText.setText(pageTexts.faq)
                        frag.wantButton.setText(pageTexts.action)
                    }
                    val action = insuranceHomeResponse.result?.data?.pageLinks?.termsAndConditions
                    if (action != null) {
                        frag.termsConditionText.setText(action.title)
                        frag.termsConditionText.setOnClickListener(ClickHandler(frag, action, 4))
                    }
                    val featureAdapter = frag.unknownFeaturesAdapter
                    if (featureAdapter != null) {
                        val listOfFeatures = insuranceHomeResponse.result?.data?.productFeatures
                        featureAdapter.items.clear()
                        (featureAdapter.items as MutableList<Any?>).addAll(listOfFeatures!!)
                        featureAdapter.notifyDataSetChanged()
                    }
                    // The Glide request manager is cast to the app's ImageRequestManager type to
                    // reach loadString.
                    val registeredImages = Glide.with(frag.introImage) as ImageRequestManager
                    // This takes the third banner image; a shorter list passes a null url.
                    val loadString = registeredImages.loadString(insuranceHomeResponse.result?.data?.bannerImages?.getOrNull(2)?.url)
                    loadString.placeholder(R.drawable.refer_card_bg).into(frag.introImage)
                } else {
                    // In the registered branch each adapter present is cleared and refilled, and
                    // each list it receives must be non-null because of the !!.
                    frag.unregisteredHomeView.setVisibility(View.GONE)
                    frag.registeredHomeView.setVisibility(View.VISIBLE)
                    val registeredAdapter = frag.planAdapter
                    if (registeredAdapter != null) {
                        val details = insuranceHomeResponse.result?.data?.planDetails?.details
                        registeredAdapter.items.clear()
                        (registeredAdapter.items as MutableList<Any?>).addAll(details!!)
                        registeredAdapter.notifyDataSetChanged()
                    }
                    val manageAdapter = frag.manageAdapter
                    if (manageAdapter != null) {
                        val features = insuranceHomeResponse.result?.data?.manageSection?.details
                        manageAdapter.items.clear()
                        (manageAdapter.items as MutableList<Any?>).addAll(features!!)
                        manageAdapter.notifyDataSetChanged()
                    }
                    val sumInsuredAdapter = frag.featuresAdapter
                    if (sumInsuredAdapter != null) {
                        val insured = insuranceHomeResponse.result?.data?.sumInsured?.details
                        sumInsuredAdapter.items.clear()
                        (sumInsuredAdapter.items as MutableList<Any?>).addAll(insured!!)
                        sumInsuredAdapter.notifyDataSetChanged()
                    }
                    val insuranceData = insuranceHomeResponse.result?.data
                    if (insuranceData != null) {
                        frag.insuranceService.trackPolicyDetailView()
                        frag.registeredHomeTitle.setText(insuranceData.pageTexts?.title)
                        frag.myPlanTitle.setText(insuranceData.planDetails?.title)
                        frag.manageTitle.setText(insuranceData.manageSection?.title)
                        frag.sumInsuredTitle.setText(insuranceData.sumInsured?.title)
                        frag.learnMoreText.setText(insuranceData.pageTexts?.faq)
                        val action = insuranceData.pageLinks?.termsAndConditions?.action
                        frag.learnMoreText.setOnClickListener(ClickDispatcher(frag, action, 4))
                        val renewSubscription = insuranceData.renewSubscription
                        // Renewal data decides the card's visibility and button first.
                        if (renewSubscription == null) {
                            frag.restartCard.setVisibility(View.GONE)
                        } else {
                            frag.restartCard.setVisibility(View.VISIBLE)
                            frag.restartSubsButton.setText(renewSubscription.button?.title)
                            frag.restartSubsTitle.setText(renewSubscription.title?.let { AppUtils.fromHtmlText(it) })
                            frag.restartSubsButton.setOnClickListener(ViewClickListener(frag, 12))
                        }
                        val accountStatus = insuranceHomeResponse.result?.accountStatus
                        // This status check runs after the renewal check, so it decides the card's
                        // final visibility: only an unsubscribed account shows it, even when
                        // renewal data exists.
                        if (accountStatus.equals("unsubscribed")) {
                            frag.restartCard.setVisibility(View.VISIBLE)
                        } else {
                            frag.restartCard.setVisibility(View.GONE)
                        }
                    }
                }
                // A new arguments Bundle is set on every emission in both branches, replacing
                // earlier arguments; missing fields are stored as null strings.
                val bundle = Bundle()
                bundle.putString("insurance_product_id", insuranceHomeResponse.result?.products?.insurance?.id)
                bundle.putString("insurance_value", insuranceHomeResponse.result?.products?.insurance?.price?.amount?.format(false))
                bundle.putString("insurance_confirmation_label", insuranceHomeResponse.result?.data?.pageTexts?.orderSuccess)
                frag.setArguments(bundle)
            }

            8 -> { // ReportDiagnosisFragment: speed test state
                val frag = target as ReportDiagnosisFragment
                val state = t as RalreTorViewModel.SpeedTestPhase?
                val lottieView = frag.speedTestViewBinding.endAnimation
                // A null state or any phase other than TestingPhase pauses the animation.
                val isTesting = state is RalreTorViewModel.SpeedTestPhase.TestingPhase
                if (isTesting) {
                    lottieView.playAnimation()
                } else {
                    lottieView.pauseAnimation()
                }
                if (isTesting) {
                    val context =
                        frag.requireContext()
                    val permission =
                        "android.permission.ACCESS_COARSE_LOCATION"
                    // The current location is requested only when coarse location permission is
                    // granted; otherwise the price text shows the not-available string.
                    if (ImageLoader.hasPermission(context, permission)) {
                        val viewModel = frag.viewModel
                        AsyncLocationManager(
                            frag.requireContext()
                        ).fetchCurrentLocation(ReportSpeedTestLocationCallback(frag, viewModel))
                    } else {
                        frag.speedTestViewBinding.priceText.setText(
                            frag.requireContext().getString(R.string.not_available)
                        )
                    }
                }
                // On CompletedPhase the network type is posted to the view model's serverName
                // through postValue, which delivers on the main thread.
                if (state is RalreTorViewModel.SpeedTestPhase.CompletedPhase) {
                    val networkType =
                        NetworkUtils.getNetworkType(frag.getContext())
                    frag.viewModel.serverName.postValue(networkType)
                }
            }

            9 -> { // Entertainer confirm dialog: price text
                val textView = target as TextView
                val variant = t as EntertainerResponse.VariantsItem
                // The target here is a TextView itself, and it shows the variant's price exactly
                // as received.
                textView.setText(variant.price)
            }

            10 -> { // SphereTopupStartFragment: "later" button visibility
                val frag = target as SphereTopupStartFragment
                val isInputValid = t as Boolean
                val button = frag.binding.primaryButton
                // The primary button is visible exactly when the emitted value is true.
                AppUtils.setVisible(button, isInputValid)
            }

            11 -> { // SphereEmailConfirmationFragment: title
                val frag = target as SphereEmailConfirmationFragment
                val title = t as String?
                frag.binding.titleView.setText(title)
            }

            12 -> { // forwards the value to a callback
                // The target is a function taking a nullable country, and each value, null
                // included, is passed to it unchanged.
                val callback = target as (ShopCountry?) -> Unit
                val country = t as ShopCountry?
                callback.invoke(country)
            }

            13 -> { // SpherePinUnlockCardFragment: card result
                val frag = target as SpherePinUnlockCardFragment
                val card = t as Card?
                if (card != null) {
                    val receiver = frag.listener
                    // The created fragment gets this fragment as its target with request code 100;
                    // a null listener or null result skips both steps.
                    val f = receiver?.createFragment(12012, false, Bundle())
                    f?.setTargetFragment(frag, 100)
                }
            }

            else -> { // VouchersFragment: progress bar visibility
                // Any kind that no case above handles lands here and expects a VouchersFragment
                // target.
                val frag = target as VouchersFragment
                val visibility = t as Int?
                if (visibility != null) {
                    // The value is an Android visibility constant such as View.GONE, applied
                    // directly; a null emission leaves the progress bar unchanged.
                    frag.progressBar.setVisibility(visibility)
                }
            }
        }
    }
}
