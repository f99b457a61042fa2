/*
 * Routes a view click to one branch of a fixed set, chosen by the integer clickType given at
 * construction. Each branch casts the shared target to the class it needs, then reads state or
 * collaborators from it to navigate, show a dialog, push a value into a view-model subject or send
 * tracking. The contact broadcast branch holds the most logic: it blocks repeat taps, checks the
 * selection, builds a reactive request whose subscription the view model keeps, and then records a
 * click-stream event. Callers must pair each clickType with a target of the matching type.
 */
package app.ui.click2

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog
import com.alsabex.selfcare.discover.melvimex.MelviMexHeaderLayout
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceProductFragment
import com.alsabex.selfcare.ui.activity.IndoPreRegistrationActivity
import com.alsabex.selfcare.ui.contacts.ContactBroadcastFragment
import com.alsabex.selfcare.ui.dashboard.other.OtherFenroVikViewGraphApi
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.dialog.delight.DelightRatingDialog
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment
import com.alsabex.selfcare.util.webview.WebViewActivity
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyOrderDetailsFragment
import com.google.gson.JsonObject
import app.ui.observers.ActionConsumer
import app.contact.model.ContactList
import com.alsabex.selfcare.ui.UIController
import support.openHelpArticle
import app.animation.DialogHelper
import app.animation.SingleRetryTransformer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleObserveOn
import java.util.Objects
import kotlin.math.roundToInt
import app.mapping2.BillsResponseMapper
import app.observers2.ActionResultConsumer
import app.observers2.ViewResultConsumer
import app.prefs.UserPreferences
import app.actions2.CarouselActionRunnable
import settings2.SettingsRowAdapter
import app.support4.NotificationHelper
import app.dashboard.paynow.ViewActionTask
import app.instrumentation.ClickStreamTracker

/**
 * Both target and clickType are fixed for the life of the listener, so each listener serves one
 * target and one behaviour. A null target or one of the wrong type is not caught here; the cast in
 * the chosen branch throws when the click happens, not at construction.
 */
class ClickRouter(val target: Any?, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> (target as OptInSuccessDialog).dismiss()
            1 -> {
                val melviMexHeaderLayout = target as MelviMexHeaderLayout
                // The close listener is optional, so when none is set the click does nothing.
                melviMexHeaderLayout.headerCloseListener?.invoke()
            }
            2 -> {
                val nCLDiscoverLandingFragment = target as NCLDiscoverLandingFragment
                // Instrumentation is refreshed before navigation and still runs when callbacks is
                // null, in which case no page is created.
                nCLDiscoverLandingFragment.instrumentation.refresh()
                val navigator = nCLDiscoverLandingFragment.callbacks
                navigator?.createPageFragment(10031, false)
            }
            3 -> {
                val insuranceProductFragment =
                    target as InsuranceProductFragment
                // The learn-more click is tracked first. The page URL then goes to the navigator
                // in a bundle under the key "url", so a null navigator leaves only the tracking
                // call.
                insuranceProductFragment.shopTracker.getInsurance().trackLearnMoreClick()
                val bundle = Bundle()
                bundle.putString("url", "https://pages.telco.example/device-insurance/")
                val uIController = insuranceProductFragment.navigator
                uIController?.createFragment(2049, false, bundle)
            }
            4 -> {
                val indoPreRegistrationActivity = target as IndoPreRegistrationActivity
                // The extra "x-url" comes from the remote config launch payload. When
                // getLaunchPayload() returns null, the activity still starts but the extra is
                // null.
                indoPreRegistrationActivity.startActivity(
                    Intent(
                        indoPreRegistrationActivity,
                        WebViewActivity::class.java
                    ).putExtra(
                        "x-url",
                        indoPreRegistrationActivity.remoteConfigFeatures
                            .value.getLaunchPayload()?.orderSimUrl
                    )
                )
            }
            5 -> {
                val contactBroadcastFragment = target as ContactBroadcastFragment
                // isSending works as a re-entry guard, so taps that arrive while it is true do
                // nothing at all, not even tracking.
                if (!contactBroadcastFragment.isSending) {
                    contactBroadcastFragment.isSending = true
                    // An empty selection cancels any error dialog still on screen before showing a
                    // fresh one, so two error dialogs are never stacked by this path.
                    if (contactBroadcastFragment.selectedContacts.isEmpty()) {
                        val dialog = contactBroadcastFragment.errorDialog
                        if (dialog != null && dialog.isShowing) {
                            contactBroadcastFragment.errorDialog?.cancel()
                        }
                        val errorDialog = DialogHelper.buildDialogFromResIds(
                            contactBroadcastFragment.activity,
                            R.string.dialog_error_title_network,
                            R.string.dialog_error_message_select_atleast_1_contact
                        )
                        contactBroadcastFragment.errorDialog = errorDialog
                        errorDialog.show()
                        // The flag is cleared only on this path, so the user can pick contacts and
                        // tap again.
                        contactBroadcastFragment.isSending = false
                    } else {
                        // Only the map values are used, so the request carries one phone number
                        // per selected entry, in the map's iteration order.
                        val numbers = ArrayList<String>()
                        for (entry in contactBroadcastFragment.selectedContacts.entries) {
                            numbers.add(entry.value.phoneNumber)
                        }
                        val viewModel = contactBroadcastFragment.viewModel
                        val request = ContactList(numbers)
                        // Sends the broadcast request, delivers the result on the main thread
                        // and keeps the subscription in the view model's disposables.
                        val single = viewModel.referralsRepository.api.broadcastSms(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                        // Subscription work runs on the io scheduler and results are observed on
                        // the Android main thread before the retry transformer is applied.
                        val source = SingleObserveOn(single, mainThread).compose(SingleRetryTransformer(0L))
                        Objects.requireNonNull(source, "source is null")
                        val innerHandler = BillsResponseMapper.BILL_TIMELINE_MAPPER
                        val outerHandler = ActionResultConsumer(viewModel, 1)
                        val onSuccess = ViewResultConsumer(viewModel, 4)
                        val onError = ActionConsumer(viewModel, 8)
                        // The observer routes success to ViewResultConsumer and errors to
                        // ActionConsumer, both bound to the same view model.
                        val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                        Objects.requireNonNull(observer, "observer is null")
                        try {
                            val outerObserver = observer
                            Objects.requireNonNull(outerObserver, "observer is null")
                            try {
                                // Each success value passes through BILL_TIMELINE_MAPPER and then
                                // ActionResultConsumer before it reaches the observer.
                                source.map(innerHandler).doOnSuccess(outerHandler).subscribe(outerObserver)
                            } catch (e: NullPointerException) {
                                throw e
                            } catch (e: Throwable) {
                                io.reactivex.exceptions.Exceptions.throwIfFatal(e)
                                val npe = NullPointerException("subscribeActual failed")
                                npe.initCause(e)
                                throw npe
                            }
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            io.reactivex.exceptions.Exceptions.throwIfFatal(e)
                            val npe = NullPointerException("subscribeActual failed")
                            npe.initCause(e)
                            throw npe
                        }
                        // The observer is added after subscribe returns, so disposing the view
                        // model's disposables cancels the pending request.
                        viewModel.disposables.add(observer)
                    }
                    // Tracking runs after either branch, including the empty-selection error. For
                    // example, three contacts picked through select-all give allContactsSelected
                    // true and contactsCount 3.
                    val properties = JsonObject()
                    properties.addProperty("allContactsSelected", contactBroadcastFragment.allContactsSelected)
                    properties.addProperty("contactsCount", contactBroadcastFragment.selectedContacts.size)
                    val click = UserAction.click
                    // Both identifiers are opaque constants passed to the tracker as they stand.
                    val ids = listOf("59e68def-6586-4116-8174-afe3726d82de")
                    ClickStreamTracker.send(
                        "f14a079d-2563-4b59-8f40-0afdd7412559",
                        ViewIdentifierType.referral,
                        null,
                        click,
                        ids,
                        properties
                    )
                }
            }
            6 -> {
                val otherFenroVikViewGraphApi =
                    target as OtherFenroVikViewGraphApi
                // Page 1007 is the settings screen, which the menu opens through its deep link.
                otherFenroVikViewGraphApi.menuController.openScreen(
                    app.observers3.Card.CardActionListener.Menu.SETTINGS
                )
            }
            7 -> {
                val paynowcard = target as PayNowCard
                // The article id comes from the card's model and is passed unchanged to
                // openArticle.
                val articleId = paynowcard.model.deepLinkZendeskArticle
                val progressBarOverlay =
                    androidx.appcompat.app.AlertDialog.Builder(paynowcard.mContext, 0)
                progressBarOverlay.setView(R.layout.progressbar_overlay)
                val fromBuilder = progressBarOverlay.create()
                // A transparent window background leaves only the progress layout visible over the
                // screen.
                fromBuilder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                fromBuilder.show()
                val supportManager = NotificationHelper.zendeskSupport
                // The same overlay dialog is handed to both callback objects, which get it along
                // with different integer selectors.
                supportManager.openArticle(
                    paynowcard.mContext, articleId,
                    ViewActionTask(fromBuilder, 0),
                    CarouselActionRunnable(fromBuilder, 2)
                )
            }
            8 -> {
                val dialog = target as DelightRatingDialog
                // The selected action is reported first, and then the dismiss reason is recorded
                // as "submit_feedback".
                dialog.onActionSelected(DelightRatingDialog.Action.FEEDBACK)
                dialog.userDismissAction = "submit_feedback"
                val delightRatingTracker = dialog.getTracker()
                // The star value is rounded before being sent as a string. For example, a rating
                // of 3.5 becomes 4 and is sent as "4".
                val star = dialog.ratingBar.rating.roundToInt().toString()
                delightRatingTracker.trackRating(star, dialog.feedbackBtn.text.toString() , Item.AppRatingPopup.getLocalizedName(dialog.requireContext()))
            }
            9 -> {
                val circlesZeroUpgradeFragment =
                    target as CirclesZeroUpgradeFragment
                // Users with a saved credit card type go through user validation with the
                // fragment's refresh task. All other users are sent to page 2004.
                if (UserPreferences.getInstance().hasCreditCardType()) {
                    val runnable = circlesZeroUpgradeFragment.refreshTask
                    DialogLauncher.launchUserValidation(runnable)
                } else {
                    // The hosting activity must implement UIController, otherwise this cast
                    // throws.
                    val uIController = circlesZeroUpgradeFragment.activity as UIController
                    uIController.createFragment(2004, false, null)
                }
            }
            10 -> {
                val manualDiagnosisFragment = target as ManualDiagnosisFragment
                val manualDiagnosisViewModel = manualDiagnosisFragment.viewModel
                // The message is emitted before the finish value, so subscribers receive the
                // message first.
                manualDiagnosisViewModel.messageResIdSubject.onNext(
                    R.string.manual_diagnosis_to_report_diagnosis
                )
                manualDiagnosisViewModel.finishSubject.onNext(2059)
            }
            11 -> {
                val settingsRowAdapter = target as SettingsRowAdapter
                val viewModel = settingsRowAdapter.viewModel
                val value = viewModel.unlimitedDataState.value
                // A null state means the value is not known yet, and the click is ignored.
                if (value != null) {
                    val settingsViewModel = settingsRowAdapter.viewModel
                    var unlimited = value
                    unlimited = !unlimited
                    // The current value is inverted first. If it was false it becomes true, which
                    // emits Done and leaves the state unchanged. If it was true it becomes false,
                    // which is written back through setUnlimitedDataState.
                    if (unlimited) {
                        settingsViewModel.actions.onNext(SettingsViewModel.Event2.Done)
                    } else {
                        settingsViewModel.setUnlimitedDataState(unlimited)
                    }
                }
            }
            12 -> {
                val sphereDashboardFragment =
                    target as SphereDashboardFragment
                // The dashboard fragment only forwards the click, and its view model decides what
                // happens.
                sphereDashboardFragment.viewModel.onActionClicked()
            }
            else -> {
                // Every clickType not matched above, including negative numbers and values above
                // 12, ends up here and is cast to RebuyOrderDetailsFragment.
                val rebuyOrderDetailsFragment =
                    target as RebuyOrderDetailsFragment
                val activity = rebuyOrderDetailsFragment.activity
                // A fragment with no activity, for example one already detached, makes the click a
                // no-op.
                if (activity != null) {
                    activity.openHelpArticle(900000236786L)
                }
            }
        }
    }
}
