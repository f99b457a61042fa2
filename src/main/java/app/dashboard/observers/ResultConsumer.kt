/*
 * Acts as an RxJava Consumer whose accept routes the emitted value to one of twenty handlers,
 * chosen by caseId. Each handler casts target, and usually the value, to the types it expects, so
 * a mismatched pairing throws a ClassCastException. Some handlers take a Disposable and react only
 * to being called, setting a visibility, a count or a timestamp. Others push a loaded result or an
 * error state into a view model, or open a dialog, play an animation or hand the value to a
 * callback.
 */
package app.dashboard.observers

import subscription3.SubscriptionItem
import app.addons.PlusOptionItem
import android.view.View
import android.view.animation.AnimationUtils
import app.analytics2.IActionTypeController
import app.claims.ClaimResponse
import app.content.mapping.SupportViewModel
import app.insurance.CancelOrderDetailsResponse
import app.login.LoginViewModel
import app.loyalty.badges.RouletteViewModel
import app.velrivel.PlanRenewalViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card
import app.ui.observers.MoviesViewModel
import app.upgrade.QuiltPlanUpgradeViewModel
import app.viewmodel.UiStateViewModel
import app.viewmodel2.InsuranceViewModel
import app.functions.ActionCallback
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.priveria.view.PriveRiaHomeFragment
import com.alsabex.selfcare.v2.main.DashboardActionHandler
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import help.center.ContactUsResp
import java.time.Instant
import kotlin.jvm.internal.Ref
import service.errors.ServiceErrorMapper
import cardpin.UnlockCardViewModel
import usagelogs.UsageLogsViewModel

/**
 * Shared consumer; [caseId] selects which of the handlers below runs.
 */
public class ResultConsumer(
    @JvmField val target: Any,
    @JvmField val caseId: Int,
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Ids 0 to 18 have their own branch; every other id falls through to the usage-logs
        // branch.
        when (caseId) {
            0 -> {
                val fragment = target as IntlDashboardFragment
                val item = t as PlusOptionItem?
                val dialog = SubscriptionItem(fragment.requireContext(), item!!, fragment.getViewModel(), fragment.tracker)
                dialog.show()
                // The shown dialog is kept on the fragment so that it can reach the sheet later.
                fragment.bottomSheetDialog = dialog
            }
            1 -> {
                val viewModel = target as MoviesViewModel
                viewModel.errorLiveData.setValue(t as Throwable?)
            }
            2 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val it = t as Disposable?
                ref.element = Instant.now()
            }
            3 -> {
                val viewModel = target as BillsViewModel
                val it = t as Disposable?
                viewModel.spanCount.setValue(0)
            }
            4 -> {
                val viewModel = target as DiscountAddonViewModel
                val it = t as Disposable?
                viewModel.contentVisibility.set(View.VISIBLE)
            }
            5 -> {
                val fragment = target as MVVMBaseFragment
                val throwable = t as Throwable
                val it = fragment.context
                // When the fragment is detached and has no context, the error is dropped without
                // being mapped or reported.
                if (it != null) {
                    val cleverTapException = ServiceErrorMapper.toServiceException(throwable, it)
                    // postValue is used, so this may run off the main thread. The error is always
                    // published, but the dialog appears only while a request is pending.
                    fragment.viewModel.generalError.postValue(cleverTapException)
                    if (fragment.hasPendingRequest) {
                        fragment.showExceptionDialog(cleverTapException)
                    }
                }
            }
            6 -> {
                val viewModel = target as PlanRenewalViewModel
                val it = t as Disposable?
                viewModel.headerVisibility.set(View.VISIBLE)
            }
            7 -> {
                val viewModel = target as RouletteViewModel
                viewModel.getData().setValue(RouletteViewModel.State.Loaded(t as ClaimResponse))
            }
            8 -> {
                val viewModel = target as QuiltPlanUpgradeViewModel
                viewModel.mutableState.setValue(UiStateViewModel.UiState.ErrorState(t as Throwable))
            }
            9 -> {
                val fragment = target as PriveRiaHomeFragment
                val it = fragment.context as? IActionTypeController
                // The action is dropped when the context is not an IActionTypeController.
                it?.onAction(t as Action, null)
            }
            10 -> {
                val viewModel = target as SupportViewModel
                val response = t as ContactUsResp?
                if (response != null) {
                    viewModel.ticketsState.postValue(response)
                    viewModel.closedCount.postValue(false)
                }
            }
            11 -> {
                val viewModel = target as InsuranceViewModel
                viewModel.showData(InsuranceViewModel.InsuranceState.Loaded(t as CancelOrderDetailsResponse))
            }
            12 -> {
                val viewModel = target as LoginViewModel
                viewModel.mutableState.setValue(UiStateViewModel.UiState.ErrorState(t as Throwable))
            }
            13 -> {
                val handler = target as DashboardActionHandler
                val show = t as Boolean
                // Any open dialog is dismissed first, so the service error never stacks on top of
                // it. A false value only dismisses.
                handler.dismissCurrentDialog()
                if (show) handler.showServiceError(null)
            }
            14 -> {
                val fragment = target as RoamingUpdateFragment
                fragment.binding.recyclerView.run {
                    layoutAnimation =
                        AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
                    // Scheduling the animation makes the list items run the rise-up animation on
                    // the next layout pass.
                    scheduleLayoutAnimation()
                }
            }
            15 -> {
                val viewModel = target as SettingsViewModel
                viewModel.actions.onNext(t as SettingsViewModel.Event)
            }
            16 -> {
                val viewModel = target as EntertainerViewModel
                viewModel.loadingVisibility.postValue(View.VISIBLE)
            }
            17 -> {
                val block = target as ActionCallback<Throwable, Any?>
                val error = t as Throwable
                // Passes the throwable to the supplied callback unchanged.
                block.invoke(error)
            }
            18 -> {
                val viewModel = target as UnlockCardViewModel
                viewModel.showData(t as Card)
            }
            else -> {
                val viewModel = target as UsageLogsViewModel
                viewModel.pageSize.postValue(View.VISIBLE)
            }
        }
    }

}
