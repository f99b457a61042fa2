/*
 * Implements both an RxJava Consumer and an RxJava Function in one class. The integer kind given
 * at construction picks a branch, and that branch casts target and the emitted value to the types
 * it expects. Most accept branches push a value or error into a view model's state; the others
 * drive a fragment's UI, navigation or logging. apply maps a bills timeline response to a
 * BillSummary, or a settings error to a list-loaded event. Kind and target must match, or the
 * branch's cast throws ClassCastException. Any accept kind above 21, and any apply kind but 0,
 * falls to the else branch.
 */
package app.ui.observers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bills2.BillSummary
import app.boost.BoostListItem
import app.content.mapping.ZendeskUploadViewModel
import app.multisim.MultiSimViewModel
import app.popups.UnlimitedDataRollOverViewModel
import app.profile.ProfileViewModel
import app.speedtest.ui.SpeedTestLocationListener
import subscription3.BoostDashboardItem
import app.telco.UserProfile
import app.viewmodel2.SphereOrderViewModel
import app.viewmodel3.CardViewModel
import bills.FaqRepository
import ef.bills.BillSummaryViewModel
import com.alsabex.api.model.account.BillFileModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager
import com.alsabex.selfcare.help.IntlHelpFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.profile.IntlProfileFragment
import com.alsabex.selfcare.util.webview.WebViewActivity
import com.alsabex.selfcare.v2.dashboard.DashboardFragment
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment
import com.alsabex.selfcare.v2.faq.view.SectionsFragment
import com.alsabex.selfcare.v2.main.DashboardActionHandler
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment
import com.google.gson.Gson
import account.CreditCapInfo
import priveria.FamilyDetailsViewModel
import help.center.TicketDetailsResponse
import kotlin.jvm.internal.Ref
import retrofit2.HttpException
import settings3.MarketingSettingsViewModel
import sphere.SphereDelAcctViewModel
import sphere.pin.CreatePinConfirmViewModel
import sphere.viewmodel.CardLockViewModel
import subscription.CirclesInfiniteManageResponse
import app.viewmodel.UiStateViewModel.UiState

/**
 * Shared consumer/function whose behaviour is picked by [kind].
 */
class DispatchingCallback(private val target: Any?, private val kind: Int) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
    /**
     * t is the emitted item, cast per branch; for kind 5, for example, target must be a
     * BillSummaryViewModel and t a CreditCapInfo.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                target as MoviesViewModel
                val it: Throwable = t as Throwable
                // Assigning value, unlike postValue in kind 7, must happen on the main thread.
                target.searchErrorLiveData.value = it
            }

            1 -> {
                target as Ref.LongRef
                val it = t as Triple<Any, Any, Any>
                run {
                    FaqRepository
                    // The LongRef holds a start time in milliseconds, so a start of 1000 read at
                    // 1250 logs "Finished: 250 ms" under the Articles tag; the triple is only
                    // cast.
                    timber.log.Timber.tag("Articles").d("Finished: ${System.currentTimeMillis() - (target as Ref.LongRef).element} ms")
                }
            }

            2 -> {
                target as IntlHelpFragment
                val it = t as Action
                // The action is tracked only while the fragment is resumed and only when a tracker
                // is present.
                if (target.isResumed) target.tracker?.onAction(action = it, bundle = null)
            }

            3 -> {
                target as CirclesInfiniteViewModel
                val it: CirclesInfiniteManageResponse = t as CirclesInfiniteManageResponse
                // Hides the element bound to intState before publishing the response as the new UI
                // state.
                target.intState.value = View.GONE
                target.uiState.value = it
            }

            4 -> {
                target as BillsViewModel
                val it: BillFileModel = t as BillFileModel
                target.billFile.value = it
            }

            5 -> {
                target as BillSummaryViewModel
                val it: CreditCapInfo = t as CreditCapInfo
                target.showData(it)
            }

            6 -> {
                target as IntlProfileFragment
                val it: ProfileViewModel.ProfileState = t as ProfileViewModel.ProfileState
                // Loading shows the progress bar. Both loaded forms hide it and render through one
                // renderer: Loaded with the legacy strategy, Response2 with the quilt strategy.
                // Error opens a web view instead.
                when (it) {
                    is ProfileViewModel.ProfileState.Loading -> {
                        target.binding.progressBar.visibility = View.VISIBLE
                    }

                    is ProfileViewModel.ProfileState.Loaded -> {
                        target.binding.progressBar.visibility = View.GONE
                        // The strategy is swapped only when it differs by reference, so repeated
                        // states of one kind keep the current strategy object.
                        if (target.renderer.strategy !== target.legacy) {
                            target.renderer.strategy = target.legacy
                        }
                        target.renderer.render(it)
                    }

                    is ProfileViewModel.ProfileState.Response2 -> {
                        target.binding.progressBar.visibility = View.GONE
                        if (target.renderer.strategy !== target.quilt) {
                            target.renderer.strategy = target.quilt
                        }
                        target.renderer.render(it)
                    }

                    is ProfileViewModel.ProfileState.Error -> {
                        // The error's message is passed as the x-url extra and its cause as the
                        // x-basic-auth extra of the web view activity.
                        target.profileInstrumentation.onOpenWebView()
                        target.startActivity(
                            Intent(target.context, WebViewActivity::class.java)
                                .putExtra("x-url", it.message)
                                .putExtra("x-basic-auth", it.cause)
                        )
                    }
                }
            }

            7 -> {
                target as UnlimitedDataRollOverViewModel
                val it: Throwable = t as Throwable
                // postValue hands the error to the main thread later, so this branch may run on
                // any thread.
                target.refreshLiveData.postValue(it)
            }

            8 -> {
                target as CardViewModel
                val it: Throwable = t as Throwable
                // Any error closes the card by emitting true on closeSubject; the throwable is not
                // inspected.
                target.closeSubject.onNext(true)
            }

            9 -> {
                target as DashboardFragment
                val it: BoostListItem = t as BoostListItem
                // Builds and shows the boost sheet at once, keeping a reference to it in the
                // fragment's bottomSheetDialog.
                target.bottomSheetDialog = BoostDashboardItem(
                    target.requireContext(),
                    it,
                    target.getViewModel(),
                    target.shopTracker
                ).apply { show() }
            }

            10 -> {
                target as FamilyDetailsViewModel
                val it = t as Throwable
                target.mutableState.value = UiState.ErrorState(error = it)
            }

            11 -> {
                target as CategoriesFragment
                val it: Long? = t as Long?

                it?.let { categoryId ->
                    val args = Bundle().also { bundle ->
                        bundle.putLong("category_id", categoryId)
                    }
                    val fragment = SectionsFragment()
                    fragment.arguments = args
                    target.activity?.supportFragmentManager?.let { fragmentManager ->
                        fragmentManager.beginTransaction().apply {
                            add(
                                R.id.help_root_container,
                                fragment,
                                "SectionsFragment"
                            )
                            addToBackStack("SectionsFragment")
                            commit()
                        }
                    }
                }
            }

            12 -> {
                target as ZendeskUploadViewModel
                val it: Throwable = t as Throwable

                // Only an HttpException with an error body is parsed; its JSON becomes a
                // TicketDetailsResponse, wrapped as a success upload result. A missing body, a
                // parse failure or any other throwable ends in an ErrorState holding the original
                // throwable.
                when (it) {
                    is HttpException -> {
                        // string() consumes the response body, so it can be read only once.
                        val error = it.response()?.errorBody()?.string()

                        if (error != null) {
                            try {
                                val g = Gson()
                                val ticketDetailsResponse =
                                    g.fromJson(error, TicketDetailsResponse::class.java)
                                timber.log.Timber.d(" Inside ERROR_VERIFICATION_FAILED")
                                val resultResponse =
                                    ZendeskUploadViewModel.UploadResult.UploadResultRequest(
                                        ticketDetailsResponse
                                    )
                                target.mutableState.value = UiState.SuccessState(resultResponse)

                            } catch (exception: Exception) {
                                target.mutableState.value = UiState.ErrorState(error = it)
                            }
                        } else {
                            // handle null error message
                            target.mutableState.value = UiState.ErrorState(error = it)
                        }
                    }

                    else -> {
                        target.mutableState.value = UiState.ErrorState(error = it)
                    }
                }
            }

            13 -> {
                target as SphereOrderViewModel
                val it = t as UserProfile
                // The email is set only when user is non-null; a profile without telcoInfo writes
                // null.
                target.user?.email = it.telcoInfo?.svcAcctEmail
            }

            14 -> {
                target as DashboardActionHandler
                val it: Action? = t as Action?
                target.actionDelegate.findHandler(
                    it,
                    target
                )?.onAction(
                    action = it,
                    bundle = null
                )
            }

            15 -> {
                target as MultiSimViewModel
                val it: Throwable = t as Throwable
                target.mutableState.value = UiState.ErrorState(it)
            }

            16 -> {
                target as NpsStartDialog
                val it = t as Boolean?
                if (it != null && it) {
                    try {
                        val args = Bundle()
                        args.putString("survey_tag", target.surveyId)
                        target.listener?.createFragment(
                            30001,
                            true,
                            args
                        )
                        target.dismiss()
                    } catch (e: Exception) {
                        timber.log.Timber.e(e)
                        e.message?.let {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(it)
                        }
                    }
                }
            }

            17 -> {
                target as RalreTorFragment
                val it: String? = t as String?
                target.startActivity(Intent(it))
            }

            18 -> {
                target as MarketingSettingsViewModel
                val it = t as io.reactivex.disposables.Disposable
                // The Disposable is only cast; the branch just clears the loading state.
                target.setLoadingState(false)
            }

            19 -> {
                target as SpeedTestFragment
                val it = t as Boolean?
                val mLocationManager = AsyncLocationManager(target.requireContext())
                mLocationManager.fetchCurrentLocation(SpeedTestLocationListener(target))
            }

            20 -> {
                target as SphereDelAcctViewModel
                val it: Throwable = t as Throwable
                target.handleError(it)
            }

            21 -> {
                target as CardLockViewModel
                val it: Throwable = t as Throwable
                // This branch and the else branch both print the stack trace before passing the
                // error to the view model's onError.
                it.printStackTrace()
                target.onError(it)
            }

            else -> {
                target as CreatePinConfirmViewModel
                val it = t as Throwable
                it.printStackTrace()
                target.onError(it)
            }
        }
    }

    /**
     * Dispatches on kind like accept. For kind 0, every field is read from target, cast to a
     * nullable BillsTimelineResponse, and t must also be a BillsTimelineResponse or its cast
     * throws.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> {
                val response = target as BillsTimelineResponse?
                t as BillsTimelineResponse

                // Title and message fall back to empty when any link of their chain is null, while
                // the payment-option titles and help action stay null. The amount prefers total
                // formatted with true, then the raw amount, then empty.
                BillSummary(
                    title = response?.pendingBill?.billDetails?.title.orEmpty(),
                    amount = response?.pendingBill?.billDetails?.let { details ->
                        details.total?.format(true) ?: details.amount
                    }.orEmpty(),
                    payAtWellStore = response?.pendingBill?.paymentOptions?.cvs?.title,
                    payAtCreditCard = response?.pendingBill?.paymentOptions?.creditCard?.title,
                    payWithNewCard = response?.pendingBill?.paymentOptions?.addCreditCard?.title,
                    message = response?.pendingBill?.message.orEmpty(),
                    helpButton = response?.pendingBill?.helpButton?.action
                )
            }

            else -> {
                target as SettingsViewModel
                val it: Throwable = t as Throwable
                timber.log.Timber.e(it)
                // The error is logged and replaced by a one-item list holding the repository's
                // error item, so the stream emits ListLoaded rather than failing.
                val weight = target.settingsRepo.createErrorEvent()
                SettingsViewModel.Event2.ListLoaded(listOf(weight))
            }
        }
    }
}
