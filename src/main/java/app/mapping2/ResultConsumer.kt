package app.mapping2

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.core.repository.TelcoRepositoryV4
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog
import com.alsabex.selfcare.help.IntlHelpFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceSummaryScreen
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import com.alsabex.selfcare.v2.dashboard.DashboardFragment
import com.alsabex.selfcare.v2.main.DashboardActionHandler
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity
import com.alsabex.selfcare.v2.main.MainActivity
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLithoFragment
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.WfhViewModel
import com.google.gson.Gson
import app.animation.DialogHelper
import app.popups.UnlimitedDataRollOverViewModel
import app.profile.ProfileViewModel
import app.content.mapping.ZendeskUploadViewModel
import app.home.ApiViewModel
import app.model2.SpherePreHook
import app.multisim.MultiSimViewModel
import app.notification.poll.PollNotification
import app.shop.entertainer.ShopRepositoryDelegateV2
import app.sphere.transactions.TransactionsViewModel
import app.ui.observers.DispatchingCallback
import app.ui.observers.MoviesViewModel
import app.viewmodel2.SphereOrderViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import dashboard.callbacks.DashboardDataRunnable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import planupgrade.PlanUpGradeError
import retrofit2.HttpException
import service.errors.ServiceErrorMapper
import sphere.pin.ChangePinViewModel
import transport.error.ApiResult
import priveria.FamilyOrderViewModel
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.parser.ActionPopupResponse
import androidx.paging.PagedList
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import sphere.SphereDelAcctViewModel
import util.ImageLoader
import app.telco.UserProfile
import insurance.InsurancePolicyBaseModel
import app.viewmodel.UiStateViewModel

// Shared callback; the work done for each value is chosen by tag.
class ResultConsumer(val target: Any, val tag: Int) : Consumer<Any> {

    /**
     * Every branch casts both target and o with a hard cast. A tag paired with the wrong target or
     * value type fails with a ClassCastException at runtime. Any tag outside 0 to 23, negative
     * ones included, falls to the final else branch. Several branches call LiveData.setValue,
     * which Android requires to run on the main thread, so emissions must reach this consumer
     * there.
     */
    override fun accept(o: Any) {
        when (tag) {
            0 -> {
                val target = target as TelcoRepositoryV4
                val response = o as ActionPopupResponse
                // The popup's raw status is turned into an ApiResult by ApiResult.ofCode and
                // passed to the repository's listener together with the popup.
                target.generalListener.onPopupLoaded(ApiResult.ofCode(response.status), response.popup)
            }

            1 -> {
                val target = target as IntlDashboardFragment
                val it = o as Throwable
                val default_index = IntlDashboardFragment.DEFAULT_INDEX
                // The throwable is not inspected; the user always sees the fragment's generic
                // unknown-error message.
                DialogLauncher.showErrorDialog(target.getActivity(), target.unknownErrorMessage)
            }

            2 -> {
                val target = target as OptInSuccessDialog
                val it = o as Throwable
                val default_flags = OptInSuccessDialog.DEFAULT_FLAGS
                // An ActivityNotFoundException gets a short toast instead of a dialog. Every other
                // throwable gets the generic network error dialog built from resource ids.
                if (it is ActivityNotFoundException) {
                    ImageLoader.showToast(target.requireContext(), R.string.instagram_not_installed_general)
                } else {
                    DialogHelper.buildDialogFromResIds(target.requireContext(), R.string.dialog_error_title_network, R.string.dialog_error_message_unknown).show()
                }
            }

            3 -> {
                val target = target as MoviesViewModel
                // The throwable is handed unchanged to whoever observes errorLiveData.
                target.errorLiveData.setValue(o as Throwable)
            }

            4 -> {
                val target = target as IntlHelpFragment
                val list = o as List<*>
                // When the fragment is not resumed, the list is dropped and no screen is created.
                if (target.isResumed) {
                    val bundle = Bundle()
                    // The cast throws if the list implementation does not implement Serializable.
                    bundle.putSerializable("tickets_list", list as java.io.Serializable)
                    val listener = target.listener
                    listener?.createFragment(2028, false, bundle)
                }
            }

            5 -> {
                val target = target as InsuranceSummaryScreen
                val insurancePolicyBaseModel = o as InsurancePolicyBaseModel
                val defaultValue = InsuranceSummaryScreen.DEFAULT_VALUE
                // The button and progress view are restored before the result is checked, so both
                // the success and the error path leave the screen usable again.
                target.confirmButton?.setEnabled(true)
                target.progressView?.setVisibility(View.GONE)
                val code = insurancePolicyBaseModel.code
                // Only a code of exactly 0 counts as success. For example, a code of 0 shows the
                // success dialog, while a code of 1 or null shows the error dialog.
                if (code == null || code != 0) {
                    DialogLauncher.showErrorDialog(target.getAppContext(), null)
                } else {
                    val dialogConfig = CustomDialog.DialogConfig()
                    dialogConfig.centered = true
                    dialogConfig.title = target.getString(R.string.registration_auth_done)
                    dialogConfig.description = target.getString(R.string.insurance_success_info)
                    dialogConfig.primaryText = target.getString(R.string.ok)
                    dialogConfig.launch(target.getContext())
                    dialogConfig.primaryHandler = target
                }
            }

            6 -> {
                val target = target as BillsViewModel
                val disposable = o as Disposable
                // The emitted Disposable is not used. Receiving it only resets spanCount to 0, and
                // the cast throws if the value is some other type.
                target.spanCount.setValue(0)
            }

            7 -> {
                val target = target as CirclesZeroUpgradeFragment
                val it = o as Throwable
                val companion = CirclesZeroUpgradeFragment.Companion
                // The upgrading flag and the layouts are reset before the error type is checked,
                // so any failure brings the content back, even when no dialog follows.
                target.isUpgrading = false
                target.itemHolder.upgradingLayout.visibility = View.GONE
                target.itemHolder.contentLayout.visibility = View.VISIBLE
                // Only HTTP errors get a dialog; other throwables end silently once the layout is
                // restored.
                if (it is HttpException) {
                    val errorBody = it.response()?.errorBody()
                    val str = errorBody?.string()
                    // A missing or empty error body also ends without a dialog.
                    if (str != null && !str.isEmpty()) {
                        // Gson parses the body into PlanUpGradeError; a body that is not valid
                        // JSON makes fromJson throw.
                        val planUpGradeError =
                            Gson().fromJson(str, PlanUpGradeError::class.java)
                        val dialogConfig = CustomDialog.DialogConfig()
                        dialogConfig.centered = true
                        val error = planUpGradeError.error
                        // The title prefers the error's description and falls back to its message;
                        // when both are null the title is null.
                        dialogConfig.title = error?.description ?: error?.message
                        dialogConfig.description = error?.message
                        dialogConfig.primaryText = target.getString(R.string.ok)
                        dialogConfig.launch(target.getContext())
                    }
                }
            }

            8 -> {
                val target = target as ProfileViewModel
                // The state is pushed to every current subscriber of actionSubject.
                target.actionSubject.onNext(o as ProfileViewModel.ProfileState)
            }

            9 -> {
                val target = target as ReferralsViewModel
                // Loading is cleared first, so the spinner does not stay behind the error dialog.
                target.isLoading.setValue(false)
                DialogLauncher.showErrorDialog(
                        target.application,
                        target.application.getString(R.string.dialog_error_message_unknown)
                )
            }

            10 -> {
                val target = target as UnlimitedDataRollOverViewModel
                // The emitted value is ignored; each emission sets refresh to true and the count
                // to the fixed value 8.
                target.refreshLiveData.setValue(true)
                target.countLiveData.value = (8)
            }

            11 -> {
                val target = target as DashboardFragment
                val popup = o as Action.Popup
                val debug_enabled = DashboardFragment.debugEnabled
                // When the security lock is on, the account dialog replaces the popup, and the
                // popup's deeplink is not shown.
                if (DialogLauncher.isSecurityLockEnabled()) {
                    DialogLauncher.showAccountDialog(target.getContext())
                } else {
                    target.showDialogWithDeeplink(popup, target, 123)
                }
            }

            12 -> {
                val target = target as FamilyOrderViewModel
                // The throwable is wrapped in an ErrorState for the view model's state observers;
                // tags 13 and 17 follow the same pattern for their own view models.
                target.mutableState.setValue(UiStateViewModel.UiState.ErrorState(o as Throwable))
            }

            13 -> {
                val target = target as ZendeskUploadViewModel
                target.mutableState.setValue(UiStateViewModel.UiState.ErrorState(o as Throwable))
            }

            14 -> {
                val target = target as SphereOrderViewModel
                val spherePreHook = o as SpherePreHook
                // A null user skips both storing the user and the reload, but the Success state
                // below is still shown.
                val user = spherePreHook.user
                if (user != null) {
                    target.user = user
                    val email = user.email
                    // Without an e-mail on the profile the user is logged in again
                    if (email == null || email.isEmpty()) {
                        target.disposables.add(
                            (if (target.orderRepository?.loginV4Enabled() == true)
                                target.userService.getUsers()
                            else
                                target.userService.getUserProfile(
                                    target.loginPreference.getUserId()!!
                                ))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    DispatchingCallback(target, 13),
                                    SwitchingConsumer(target, 15)
                                )
                        )
                    }
                }
                // The pre-hook data is shown right away, without waiting for the reload started
                // above.
                target.showData(SphereOrderViewModel.ViewState.Success(spherePreHook))
            }

            15 -> {
                val target = target as DashboardActionHandler
                val it = o as Throwable
                // Any open dialog is dismissed before the service error, mapped from the throwable
                // by ServiceErrorMapper, is shown.
                target.dismissCurrentDialog()
                target.showServiceError(ServiceErrorMapper.toServiceException(it, target.activity))
            }

            16 -> {
                val target = target as LegacyDashboardActivity
                val pollNotification = o as PollNotification
                val initial_code = LegacyDashboardActivity.INITIAL_CODE
                val shouldNotify = pollNotification.shouldNotify
                val pollId = pollNotification.pollId
                // A badge needs all three conditions: shouldNotify is set, pollId is non-empty,
                // and pollId differs from the stored "last_poll_id", which defaults to "". For
                // example, a stored "p1" with an incoming "p1" shows nothing, while an incoming
                // "p2" shows the badge. A target that is not a MainActivity never shows it.
                if (shouldNotify && !pollId.isNullOrEmpty() && pollId !=
                    target.prefs.getPreferences().getString("last_poll_id", "")) {
                    (target as? MainActivity)?.bottomNavigationView?.showBadge(R.id.bonus_menu_item, DashboardDataRunnable(target, pollId, 1))
                }
            }

            17 -> {
                val target = target as MultiSimViewModel
                target.mutableState.setValue(UiStateViewModel.UiState.ErrorState(o as Throwable))
            }

            // The pair may be null and is passed through unchanged.
            18 -> {
                (target as NpsLithoFragment).handleSurveyResult(o as Pair<Boolean, nps.NpsCard?>?)
            }

            19 -> {
                val target = target as ApiViewModel
                target.onError(o as Throwable)
            }

            20 -> {
                val target = target as WfhViewModel
                // The error is only logged here; the loading subject is cleared.
                Timber.e(o as Throwable)
                // Emitting false tells loadingSubject's subscribers that loading has ended.
                target.loadingSubject.onNext(false)
            }

            21 -> {
                val target = target as ShopRepositoryDelegateV2
                // The result is wrapped in a SuccessState and published through mutableState.
                target.mutableState.setValue(UiStateViewModel.UiState.SuccessState(o as ShopRepositoryDelegateV2.Result2))
            }

            22 -> {
                val target = target as SphereDelAcctViewModel
                val userProfile = o as UserProfile
                val email = userProfile.email
                // A null email leaves the stored email untouched; it is never cleared here.
                if (email != null) {
                    target.userPreferences.setUserEmail(email)
                }
            }

            // The paged list replaces the current value of transactions for its observers.
            23 -> {
                (target as TransactionsViewModel).transactions.setValue(o as PagedList<Transaction>)
            }

            else -> {
                // The cast assumes that every unlisted tag belongs to ChangePinViewModel.
                val target = target as ChangePinViewModel
                val it = o as Throwable
                // The stack trace is printed before the view model's own error handling runs.
                it.printStackTrace()
                target.onError(it)
            }
        }
    }
}
