/*
 * Routes values emitted by Rx streams to one of many screen and view-model callbacks, chosen by an
 * integer branch fixed at construction. Each branch casts the stored target and the emitted value
 * to the types that branch expects. It then updates LiveData, pushes onto subjects, shows UI
 * feedback or logs. Because target and branch are immutable vals, one instance always runs the
 * same branch. A mismatched target or value type surfaces as a ClassCastException inside accept.
 * Every branch value outside 0 to 25, negatives included, falls through to the usage-logs
 * confirmation handler.
 */
package app.mapping2

import android.view.View
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.core.repository.TelcoRepositoryV4
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.v2.dashboard.DashboardFragment
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment
import com.alsabex.selfcare.v2.faq.view.SendEmailTicketFragment
import com.alsabex.selfcare.v2.nps.network.SurveyState
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog
import com.alsabex.selfcare.v2.quiltEnums.QuiltWidgets
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment

import ef.bills.BillSummaryViewModel
import app.viewmodel3.CardViewModel
import card.CardDetailsViewModel
import card.CvvCountDownTimer
import app.callbacks7.DashboardViewModel
import app.inapp.QuiltDelegate
import extensions.showToast as showMessage
import app.juice.JuiceSubscription
import app.login.LoginViewModel
import app.loyalty.badges.LoyaltyViewModel
import app.multisim.MultiSimViewModel
import network.NetworkResult
import app.notifications.ui.NotificationViewModel
import app.plan.summary.MMSNewOrderResponse
import app.profile.ProfileViewModel
import app.campaign.CampaignResponse
import request.RequestViewModel
import settings3.MarketingSettingsViewModel
import com.alsabex.selfcare.data.model.notification.NotificationModel
import app.viewmodel2.SphereOrderViewModel
import app.viewmodel.UiStateViewModel
import support2.ZendeskEmailResponse
import app.widget2.WidgetList
import app.content.mapping.ZendeskUploadViewModel

import java.time.Instant

import java.io.File

import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Shared Rx consumer: [branch] selects which callback runs and what [target] is.
 */
class SwitchingConsumer(val target: Any, val branch: Int) : io.reactivex.functions.Consumer<Any?> {
    /**
     * Both casts in each branch are unchecked at construction, so pairing a branch number with the
     * wrong target or stream type fails only when the first value arrives.
     */
    override fun accept(o: Any?) {
        when(this.branch) {
            // The settings listener is flushed before the error is recorded with Crashlytics, so
            // the flush still runs even when the throwable itself is only reported.
            0 -> {
                val t: TelcoRepositoryV4 = this.target as TelcoRepositoryV4
                val throwable: Throwable = o as Throwable
                t.settingsListener.flush()
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            1 -> {
                val t: DashboardViewModel = this.target as DashboardViewModel
                val subscription: JuiceSubscription = o as JuiceSubscription
                // An action is emitted only when the subscription has a detail and that detail
                // converts to a non-null action; otherwise the value is dropped silently.
                subscription.detail?.toAction()?.let {
                    t.actionEvents.onNext(it)
                }
            }
            2 -> {
                val t: NotificationViewModel = this.target as NotificationViewModel
                val notificationList: List<*> = o as List<*>
                // The unread count is recomputed from every list, even an empty one, but the
                // notifications LiveData only changes for a non-empty list. An empty result
                // therefore leaves the previously shown list in place.
                t.updateUnreadCount(notificationList as List<NotificationModel>)
                if (notificationList.isNotEmpty()) {
                    (t.notifications as androidx.lifecycle.MutableLiveData<List<*>>).setValue(notificationList)
                }
                (t.uiState as androidx.lifecycle.MutableLiveData<NotificationViewModel.UiState>).setValue(NotificationViewModel.UiState.Error())
            }
            // The target holds a start timestamp in epoch millis, and the elapsed time is taken
            // against the current clock. For example, a start of 1000 and a current time of 1250
            // logs "Finished (error): 250 ms". The error itself is not used.
            3 -> {
                val t: Long = (this.target as Ref.LongRef).element
                val throwable: Throwable = o as Throwable
                timber.log.Timber.tag("Articles").d("Finished (error): " + (System.currentTimeMillis() - t) + " ms")
            }
            4 -> {
                val t: CirclesInfiniteViewModel = this.target as CirclesInfiniteViewModel
                val throwable: Throwable = o as Throwable
                t.eventSignal.value = true
                t.intState.value = 8
            }
            5 -> {
                val t: BillsViewModel = this.target as BillsViewModel
                val throwable: Throwable = o as Throwable
                // The pair's true flag travels together with the throwable, so observers receive
                // both in one emission.
                t.resultEvent.value = Pair(true, throwable)
                t.spanCount.value = 8
            }
            6 -> {
                val t: BillSummaryViewModel = this.target as BillSummaryViewModel
                val throwable: Throwable = o as Throwable
                // The error is forwarded unchanged to the view model's error subject.
                t.errorSubject.onNext(throwable)
            }
            7 -> {
                val t: ProfileViewModel = this.target as ProfileViewModel
                val state: ProfileViewModel.ProfileState = o as ProfileViewModel.ProfileState
                t.actionSubject.onNext(state)
            }
            8 -> {
                val t: LoyaltyViewModel = this.target as LoyaltyViewModel
                val widgetList: WidgetList = o as WidgetList
                t.showData(LoyaltyViewModel.State2.Loaded(widgetList.widgets))
            }
            9 -> {
                val t: CardViewModel = this.target as CardViewModel
                // The response may be null: it is still posted to errorState, and the widget loop
                // is skipped. postValue is used throughout, which LiveData accepts from any
                // thread, unlike setValue.
                val data: CampaignResponse? = o as CampaignResponse?
                t.errorState.postValue(data)
                data?.widgets?.forEach { value ->
                    when(value.type) {
                        QuiltWidgets.PAGE_TOOL_BAR.widgets -> {
                            t.actionState.postValue(value.header)
                        }
                        QuiltWidgets.LIST.widgets -> {
                            t.detailListState.postValue(value.components)
                        }
                        QuiltWidgets.BOTTOM_STICKY.widgets -> {
                            // This takes only the first component. An empty components list makes
                            // first() throw NoSuchElementException, while a null list posts null.
                            t.detailState.postValue(value.components?.let { list: List<CampaignResponse.ComponentsItem> -> list.first() })
                        }
                    }
                }
            }
            10 -> {
                val t: DashboardFragment = this.target as DashboardFragment
                val error: DashboardViewModel.DashboardApiError = o as DashboardViewModel.DashboardApiError
                // The progress dialog is dismissed first in both outcomes. A service exception
                // then shows its own title and message in an info dialog; without one, a generic
                // unknown-error toast is shown.
                t.progressDialog?.dismiss()
                val ex: GeneralServiceException? = error.error
                if (ex != null) {
                    t.showInfoDialogFromException(ex.title, ex.message)
                }
                if (ex == null) {
                    t.requireContext().showMessage(R.string.dialog_error_message_unknown)
                }
            }
            11 -> {
                val t: RequestViewModel = this.target as RequestViewModel
                val result: NetworkResult.Outcome = o as NetworkResult.Outcome
                // Only a Success outcome carries a response. Every other outcome is turned into an
                // ErrorState whose Throwable message is the outcome's toString text.
                if (result is NetworkResult.Outcome.Success) {
                    t.state.setValue(UiStateViewModel.UiState.SuccessState(RequestViewModel.Result.Completed(result.response)))
                } else {
                    t.state.setValue(UiStateViewModel.UiState.ErrorState(Throwable(result.toString())))
                }
            }
            12 -> {
                // Work for this branch is delegated to a static handler on the fragment together
                // with the emitted visibility flag.
                CategoriesFragment.handleVisibilityChange(this.target as CategoriesFragment, o as Boolean)
            }
            13 -> {
                val t: SendEmailTicketFragment = this.target as SendEmailTicketFragment
                val file: File = o as File
                val viewModel: UiStateViewModel = t.viewModel
                val zendeskUrl: String = t.zendeskUrl
                // The upload action bundles the fragment's Zendesk URL, the file's name, the file
                // itself and the bearer token, so all four must be set before a file is emitted.
                viewModel.load(false, ZendeskUploadViewModel.UploadAction.UploadActionFile(zendeskUrl, file.getName(), file, t.bearerToken))
            }
            14 -> {
                val t: ZendeskUploadViewModel = this.target as ZendeskUploadViewModel
                val response: ZendeskEmailResponse = o as ZendeskEmailResponse
                t.state.setValue(UiStateViewModel.UiState.SuccessState(ZendeskUploadViewModel.UploadResult.UploadResultTickets(response)))
            }
            15 -> {
                val t: SphereOrderViewModel = this.target as SphereOrderViewModel
                val throwable: Throwable = o as Throwable
                // The throwable is passed unchanged to the view model's own error handling.
                t.onError(throwable)
            }
            16 -> {
                val t: LoginViewModel = this.target as LoginViewModel
                // The emitted value is ignored. The page load is tracked, and the current epoch
                // millis are stored under the OTP-received key before the Completed state is
                // published.
                t.instrumentation.trackPageLoaded("PickLoginFragment")
                t.userPrefs.putLong2("registration_otp_received_on", Instant.now().toEpochMilli())
                t.state.setValue(UiStateViewModel.UiState.SuccessState(LoginViewModel.LoginState.Completed))
            }
            17 -> {
                val t: MultiSimViewModel = this.target as MultiSimViewModel
                val mmsNewOrderResponse: MMSNewOrderResponse = o as MMSNewOrderResponse
                t.state.setValue(UiStateViewModel.UiState.SuccessState(MultiSimViewModel.MultiSimResult.ResultSimUpdated(mmsNewOrderResponse)))
            }
            18 -> {
                val t: NpsStartDialog = this.target as NpsStartDialog
                // A null state, or any state besides FAILED and CANCELLED, does nothing. CANCELLED
                // records the LEAVE survey state before closing, whereas FAILED closes without
                // saving anything.
                val state: NpsStartDialog.StartSurveyState? = o as NpsStartDialog.StartSurveyState?
                when(state) {
                    NpsStartDialog.StartSurveyState.FAILED -> {
                        t.closeDialog()
                    }
                    NpsStartDialog.StartSurveyState.CANCELLED -> {
                        t.viewModel.saveSurveyState(SurveyState.LEAVE.state)
                        t.closeDialog()
                    }
                    else -> {
                    }
                }
            }
            19 -> {
                val t: RalreTorFragment = this.target as RalreTorFragment
                val destination: Int = o as Int
                // The dashboard is only opened if a callback listener is attached; the emitted Int
                // is passed through as the destination.
                t.callbackListener?.gotoDashboard(destination, true)
            }
            20 -> {
                val t: MarketingSettingsViewModel = this.target as MarketingSettingsViewModel
                // The Boolean result is not inspected. Progress is hidden and a save signal is
                // emitted, and only then is the saving flag cleared.
                val aBoolean: Boolean = o as Boolean
                t.showProgress.setValue(false)
                t.saveSubject.onNext(true)
                t.isSaving.setValue(false)
            }
            21 -> {
                val t: SettingsViewModel = this.target as SettingsViewModel
                val throwable: Throwable = o as Throwable
                // The failure cause is discarded; the user only sees the fixed auto-boost update
                // failure message.
                t.actions.onNext(SettingsViewModel.Event.Position(R.string.setting_auto_boost_update_failed_message))
            }
            22 -> {
                val t: QuiltDelegate = this.target as QuiltDelegate
                val result: QuiltDelegate.Result2 = o as QuiltDelegate.Result2
                t.state.setValue(UiStateViewModel.UiState.SuccessState(result))
            }
            23 -> {
                val t: EntertainerViewModel = this.target as EntertainerViewModel
                // The Disposable is not used; receiving it only switches the loading indicator to
                // visible.
                val disposable: io.reactivex.disposables.Disposable = o as io.reactivex.disposables.Disposable
                t.loadingVisibility.postValue(View.VISIBLE)
            }
            24 -> {
                val t: SpeedTestFragment = this.target as SpeedTestFragment
                val uuid: Int = o as Int
                t.trackClick(uuid)
            }
            25 -> {
                val t: CardDetailsViewModel = this.target as CardDetailsViewModel
                val cardCVV: Card.Cvv = o as Card.Cvv
                // The new CVV is written into the current card before it is set back, so observers
                // see the updated object. If no card is present, null is set again.
                val value: Card? = t.cardDetails.value
                if (value != null) {
                    value.cvvDetails = cardCVV
                }
                t.cardDetails.setValue(value)
                // CVV stays visible for the given number of seconds
                val millis: Long = (cardCVV.validitySeconds * 1000).toLong()
                // Any running timer is cancelled before the new one starts, so only one countdown
                // ever refers to this view model.
                t.countDownTimer?.cancel()
                t.countDownTimer = CvvCountDownTimer(millis, t).start()
            }
            else -> {
                // Any branch not matched above lands here, so adding a new branch requires an
                // explicit case before this else.
                UsageLogsFragment.handleConfirmationDialog(this.target as UsageLogsFragment, o as Boolean)
            }
        }
    }
}
