/*
 * Adapts one RxJava Consumer to twenty different callbacks: the constructor fixes a target object
 * and a case number, and accept casts both the target and the emitted value to the types that case
 * expects before acting on them. Most cases push results into LiveData of a view model, some
 * update views or adapters of a fragment, and others forward to listeners or start an activity. No
 * state is kept between calls besides what the target itself holds, so an instance serves one
 * target and one case for its whole life. A target or value of another type makes the cast throw
 * inside accept.
 */
package app.mapping2

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.content.mapping.SupportViewModel
import app.content.mapping.ZendeskUploadViewModel
import app.model2.SpherePreference
import app.model2.ProductFeatures
import app.multisim.MultiSimViewModel
import app.sphere.CardDetailState
import app.support.CombinedBooleanShouldShowCSButton
import app.ui.ViewUtils
import app.ui.observers.MoviesViewModel
import app.viewmodel.UiStateViewModel
import app.viewmodel2.SphereOrderViewModel
import app.viewmodel3.CardViewModel
import help.faq.Category
import cinema.Movie
import com.alsabex.api.http.exception.TransportLevelException
import com.alsabex.api.model.account.BillFileModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.core.controller.transport.TransportLayerException
import com.alsabex.selfcare.core.repository.TelcoRepositoryV4
import com.alsabex.selfcare.help.IntlHelpFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceSummaryScreen
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.fragment.QuaneTraFragment
import com.alsabex.selfcare.ui.profile.IntlProfileFragment
import com.alsabex.selfcare.util.webview.WebViewActivity
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment
import com.alsabex.selfcare.v2.main.DashboardActionHandler
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment
import io.reactivex.disposables.Disposable
import priveria.FamilyDetailsViewModel
import io.reactivex.functions.Consumer
import help.center.TicketDetailsResponse
import kotlin.jvm.internal.Ref
import timber.log.Timber
import quilt2.QuiltDataSource
import sphere.SphereDelAcctViewModel
import sphere.pin.CreatePinConfirmViewModel
import sphere.viewmodel.CardLockViewModel
import transport.error.ApiResult

/**
 * Shared consumer whose behaviour is selected by [caseId]; each case handles
 * the emitted value for the object held in [target].
 */
class CallbackConsumer(val target: Any, val caseId: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Any caseId outside 0 to 19, negative ones included, falls to the else branch.
        when (caseId) {
            0 -> {
                // A bare "target as X" statement smart-casts target for the rest of the branch, so
                // later lines use it as that type without another cast.
                target as TelcoRepositoryV4
                val exception = t as Throwable?
                val transportLevelException = exception as? TransportLevelException
                // The error is reported as a failed ApiResult with code -1; for any Throwable that
                // is not a TransportLevelException the error code falls back to 0 and the message
                // is null.
                target.generalListener.onPopupLoaded(
                        ApiResult(false, -1, TransportLayerException(
                                transportLevelException?.errorCode ?: 0,
                                0,
                                "",
                                transportLevelException?.message,
                                "",
                                0L,
                                "",
                                0L,
                                null,
                                null)),
                        null)
            }
            1 -> {
                target as MoviesViewModel
                // A null Movie is stored as is, clearing the previous value.
                target.dayLiveData.value = t as Movie?
            }
            2 -> {
                // Runs on subscription: the Disposable is only type-checked, and the current time
                // in milliseconds is written into the shared LongRef as a start mark.
                target as Ref.LongRef
                t as Disposable?
                Timber.tag("Articles").d("Started")
                target.element = System.currentTimeMillis()
            }
            3 -> IntlHelpFragment.handleViewModelEvent(target as IntlHelpFragment, t as Int?)
            4 -> {
                target as InsuranceSummaryScreen
                // The value must be a non-null Throwable, otherwise the cast throws before any UI
                // is touched.
                val error: Throwable = t as Throwable
                // The button is re-enabled and the progress view hidden after the dialog, so the
                // screen leaves its busy state after a failure.
                target.confirmButton?.isEnabled = true
                DialogLauncher.showErrorDialog(
                        target.requireActivity(),
                        target.getString(R.string.dialog_error_message_unknown))
                target.progressView?.visibility = View.GONE
                Timber.tag("InsuranceSummaryScreen").e(error.message)
            }
            5 -> {
                // On subscription intState is reset to 0.
                target as CirclesInfiniteViewModel
                t as Disposable?
                target.intState.value = 0
            }
            6 -> {
                target as BillsViewModel
                // The BillFileModel itself is not read; each emission only sets spanCount to 8.
                t as BillFileModel?
                target.spanCount.value = 8
            }
            7 -> {
                target as QuaneTraFragment
                t as CombinedBooleanShouldShowCSButton
                val userBetaResponse = t.userBetaResponse
                val zendeskTicketsIsValidTime = t.zendeskTicketsIsValidTime
                // Both responses must be present with non-negative codes; a statusCode of -1, for
                // example, skips the whole block.
                if (userBetaResponse != null && zendeskTicketsIsValidTime != null && zendeskTicketsIsValidTime.code > -1 && userBetaResponse.statusCode > -1) {
                    val userBetaResult = userBetaResponse.result
                    val validTimeResult = zendeskTicketsIsValidTime.result
                    val userHasBetaFlag = userBetaResult != null && validTimeResult != null
                            && userBetaResult.isBeta
                            && validTimeResult.allow
                    // Only a true flag is written, so a later false result never clears a
                    // previously stored true.
                    if (userHasBetaFlag) {
                        target.prefs.putBoolean("has_callback_section_key", userHasBetaFlag)
                        target.adapter.notifyDataSetChanged()
                    }
                }
            }
            8 -> {
                target as IntlProfileFragment
                t as Action
                val webView = t.data?.webView
                // With an exit URL the action opens a web view for result with request code 2000,
                // and nothing happens if createIntent returns null; without one the action goes to
                // the parent listener.
                if (webView?.exitUrl != null) {
                    WebViewActivity.createIntent(target.requireContext(), t)?.let {
                        target.startActivityForResult(it, 2000)
                    }
                } else {
                    target.parentListener?.onAction(t, null)
                }
            }
            // postValue is used here rather than the value setter of the other cases, so this
            // branch may run off the main thread.
            9 -> (target as CardViewModel).deepLinkUri.postValue(t as Uri?)
            10 -> {
                target as FamilyDetailsViewModel
                val quiltResult = t as QuiltDataSource.QuiltResult
                // Any result other than Success becomes an ErrorState whose message is the
                // result's toString.
                if (quiltResult is QuiltDataSource.QuiltResult.Success) {
                    target.state.value = UiStateViewModel.UiState.SuccessState(
                            FamilyDetailsViewModel.FamilyDetailsResult.DetailsLoadedResult(quiltResult.response))
                } else {
                    target.state.value = UiStateViewModel.UiState.ErrorState(Throwable(quiltResult.toString()))
                }
            }
            11 -> {
                target as CategoriesFragment
                val intent = t as SupportViewModel.SupportIntent
                // Intents arriving while the fragment is not resumed are dropped, not queued.
                if (!target.isResumed) return
                // Items replace the adapter contents wholesale and hide the contact button.
                if (intent is SupportViewModel.SupportIntent.IntentWithItems) {
                    ViewUtils.setVisibleAnimated(target.btnContactUs, false)
                    val categoriesAdapter = target.categoriesAdapter
                    val categories: List<Category> = intent.items
                    categoriesAdapter.items.clear()
                    categoriesAdapter.items.addAll(categories)
                    categoriesAdapter.notifyDataSetChanged()
                } else if (intent is SupportViewModel.SupportIntent.IntentEmpty) {
                    // An empty intent shows the contact button only when no categories are already
                    // listed, so earlier loaded items keep it hidden.
                    if (target.categoriesAdapter.itemCount == 0) {
                        ViewUtils.setVisibleAnimated(target.btnContactUs, true)
                    } else {
                        Timber.i("Not showing button, data populated")
                    }
                }
            }
            12 -> {
                val zendeskViewModel = target as ZendeskUploadViewModel
                val ticketDetailsResponse = t as TicketDetailsResponse
                // Each ticket response is wrapped as a successful upload result.
                zendeskViewModel.state.value = UiStateViewModel.UiState.SuccessState(
                        ZendeskUploadViewModel.UploadResult.UploadResultRequest(ticketDetailsResponse))
            }
            13 -> {
                val sphereOrderViewModel = target as SphereOrderViewModel
                t as Throwable
                // The error is handed to the view model's own onError.
                sphereOrderViewModel.onError(t)
            }
            14 -> {
                val dah = target as DashboardActionHandler
                t as String?
                dah.dismissCurrentDialog()
                val action = Action(t)
                val successHandler = dah.actionDelegate.findHandler(action, dah)
                successHandler?.onAction(action, null)
            }
            15 -> {
                val vm = target as MultiSimViewModel
                val quiltResult = t as QuiltDataSource.QuiltResult
                if (quiltResult is QuiltDataSource.QuiltResult.Success) {
                    vm.state.value = UiStateViewModel.UiState.SuccessState(
                            MultiSimViewModel.MultiSimResult.QuiltSuccess(quiltResult.response))
                } else {
                    vm.state.value = UiStateViewModel.UiState.ErrorState(Throwable(quiltResult.toString()))
                }
            }
            16 -> {
                val frag = target as RalreTorFragment
                val settingsItemId = t as Int?
                val callbackListener = frag.callbackListener
                // The item id is only unwrapped when a listener is set, so a null id throws only
                // in that case.
                if (callbackListener != null) {
                    val fragmentType: Int = settingsItemId!!
                    val bundle = Bundle()
                    // The bundle carries the speed test and auto-diagnosis data from the view
                    // model to the fragment being created.
                    bundle.putSerializable("speed_test_key", frag.viewModel.speedTestData())
                    bundle.putSerializable("auto_diagnosis_bundle_key", frag.viewModel.autoDiagnosisData())
                    callbackListener.createFragment(fragmentType, false, bundle)
                }
            }
            17 -> {
                target as SpeedTestFragment
                val destination = t as Int?
                target.trackClick(R.string.speed_test_run_diagnosis)
                // The safe call skips evaluating destination when there is no listener, so a null
                // destination throws only when a listener exists.
                target.listener?.createPageFragment(destination!!, true)
            }
            18 -> {
                target as SphereDelAcctViewModel
                val productFeatures = t as ProductFeatures?
                @Suppress("UNCHECKED_CAST")
                (target.productFeatures as MutableLiveData<ProductFeatures?>).setValue(productFeatures)
            }
            19 -> {
                target as CardLockViewModel
                val result = t as CardDetailState.CardDetailContent?
                (result as? CardDetailState.CardDetailContent.CardDetailLoaded)?.let {
                    target.showData(CardLockViewModel.LockState.Loaded(it.card))
                }
            }
            else -> {
                // Every remaining caseId lands here, and t must be a non-null SpherePreference or
                // the cast throws.
                target as CreatePinConfirmViewModel
                target.showData(CreatePinConfirmViewModel.CreatePinConfirmState.CreatePinConfirmDone(t as SpherePreference))
            }
        }
    }
}
