package app.callbacks7

import app.analytics2.IActionTypeController
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import ef.bills.BillHistoryViewModel
import com.alsabex.api.model.account.DataScreenGroupModel
import com.alsabex.api.model.account.DataScreenModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.help.HelpViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.bonus.view.BonusViewModel
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import com.alsabex.selfcare.v2.multisim.view.MultiSimDetailsFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.OffersViewModel
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import app.tile2.ImageRadioExpandableTile
import app.events.DiscoverEventItem
import com.alsabex.api.model.account.DataScreenEventModel
import app.notifications.ui.DiscoverViewModel
import io.reactivex.disposables.Disposable
import priveria.PriveRiaViewModel
import io.reactivex.functions.Consumer
import app.support4.NotificationHelper
import app.viewmodel2.InsuranceSummaryViewModel
import talvotix.TalvoTixData
import timber.log.Timber
import app.login.LoginViewModel
import app.velrivel.PlanRenewalViewModel
import app.portin.PortInStatusViewModel
import boost2.PurchaseBoostResponse
import app.content.mapping.SupportViewModel
import app.viewmodel.UiStateViewModel
import app.component.ListComponent

/**
 * Routes a received value to the handler selected by [type], acting on the [callback] owner.
 */
class ResultDispatcher<T>(
    val callback: Any,
    val type: Int
) : Consumer<T> {
    override fun accept(t: T) {
        when (type) {
            0 -> {
                val vm = callback as DashboardViewModel
                val response = t as PurchaseBoostResponse
                response.toActionPopup()?.let { vm.popupEvents.onNext(it) }
            }
            1 -> {
                val vm = callback as DiscoverViewModel
                val groupModel = t as DataScreenGroupModel
                // A missing title becomes an empty string and a missing list becomes empty, so the
                // events state is always set, even on empty input.
                val title = groupModel.title ?: ""
                val dataModels: List<DataScreenModel> = groupModel.mDataScreenModelList ?: ArrayList()
                // The liked events come as event entries; each becomes the card item that the lists show.
                val listModels: MutableList<DiscoverEventItem> = dataModels.filterIsInstance<DataScreenEventModel>().map { e ->
                    val m = e.metaData
                    DiscoverEventItem(e.id, "event", m?.category ?: "", e.image, e.mDeeplink ?: "", m?.title ?: "", m?.date, "",
                        m?.location ?: "", m?.likes ?: 0, m?.liked ?: true, e.mDeeplink ?: "", "", "", "", false, false, null)
                }.toMutableList()
                vm.eventsState.value = TalvoTixData(title, listModels)
            }
            2 -> {
                val vm = callback as HelpViewModel
                val sectionsList = t as List<com.alsabex.selfcare.model.HelpSectionItems>
                vm.sectionsLiveData.value = sectionsList
            }
            3 -> {
                val vm = callback as BillHistoryViewModel
                val error = t as Throwable
                vm.errorSubject.onNext(error)
            }
            4 -> {
                val viewModel = callback as PlanRenewalViewModel
                val widgetList = t as Triple<*, *, *>

                // The copy is mutable, so later edits to myPlanWidgetList leave the emitted
                // collection untouched.
                viewModel.widgets = (widgetList.component2() as Collection<*>).toMutableList() as List<ListComponent>

                val radioSectionLiveData = viewModel.radioSections
                val headerTitle = (widgetList.component1() as ListComponent).header.getTitle()
                // The unchecked cast assumes every component is an ImageRadioExpandableTile; a different
                // element fails only when it is read as one.
                val tileList = (widgetList.component1() as ListComponent).components?.toMutableList() as MutableList<ImageRadioExpandableTile>
                radioSectionLiveData.value = Pair(headerTitle, tileList)

                // Select the first tile whose radio is already checked
                val sectionPair = viewModel.radioSections.value
                if (sectionPair != null) {
                    val tiles = sectionPair.second
                    if (tiles != null) {
                        // A tile whose data or radio is null counts as unchecked.
                        val selectedTiles = tiles.filter { tile -> tile.data?.radio?.isChecked() == true }
                        val selectedTile = selectedTiles.firstOrNull()
                        if (selectedTile != null) {
                            viewModel.applyRadioComponent(selectedTile)
                        }
                    }
                }

                (viewModel.renewalInfo as ObservableField<Any?>).set(widgetList.component3())
            }
            5 -> {
                val vm = callback as BonusViewModel
                val disposable = t as Disposable
                // Loading is turned off on subscription, that is, when the request starts rather
                // than when it finishes.
                vm.setLoadingState(false)
            }
            6 -> {
                val vm = callback as PriveRiaViewModel
                val error = t as Throwable
                vm.mutableState.value = UiStateViewModel.UiState.ErrorState(error)
            }
            7 -> {
                val vm = callback as SupportViewModel
                val effect = t as SupportViewModel.SupportEffect
                vm.requestSubject.onNext(effect)
                // The effect is emitted before the pending count is posted; the count is applied
                // asynchronously.
                vm.pendingCount.postValue(false)
            }
            8 -> {
                val vm = callback as InsuranceSummaryViewModel
                val error = t as Throwable
                vm.onError(error)
            }
            9 -> {
                val vm = callback as LoginViewModel
                val error = t as Throwable
                vm.mutableState.value = UiStateViewModel.UiState.ErrorState(error)
                // The error state is published before the login preferences are invalidated.
                vm.loginPrefs.invalidate()
            }
            10 -> {
                val vm = callback as EmailVerificationViewModel
                val disposable = t as Disposable
                vm.isProgressVisible.value = true
            }
            11 -> {
                val fragment = callback as MultiSimDetailsFragment
                val action = t as Action
                val bundle = Bundle()
                // The tag names the source screen for the action handler; the action is dropped
                // when the context is not an IActionTypeController.
                bundle.putString("tag", "MultiSimDetailsFragment")
                val context = fragment.context
                if (context is IActionTypeController) {
                    context.onAction(action, bundle)
                }
            }
            12 -> {
                val vm = callback as PortInStatusViewModel
                val portInState = t as PortInStatusViewModel.PortInState2
                vm.mutableState.value = UiStateViewModel.UiState.SuccessState(portInState)
            }
            13 -> {
                val fragment = callback as ManualDiagnosisFragment
                val isOpen = t as Boolean
                if (isOpen) {
                    val zendeskSupport = NotificationHelper.zendeskSupport
                    zendeskSupport.openArticle(
                        fragment.requireContext(),
                        fragment.getString(R.string.apn_article).toLong(),
                        null,
                        null
                    )
                }
            }
            14 -> {
                val vm = callback as SettingsViewModel
                val error = t as Throwable
                // False with -1f stops the progress indicator; the error itself is not passed on.
                vm.actions.onNext(SettingsViewModel.Event.Progress(false, -1f))
            }
            15 -> {
                val vm = callback as OffersViewModel
                val error = t as Throwable
                Timber.d(error)
                // The error is only logged; the stop signal carries true.
                vm.stopSubject.onNext(true)
            }
            16 -> {
                val vm = callback as EntertainerViewModel
                val error = t as Throwable
                vm.errorVisible.value = true
                vm.loadingVisibility.value = View.GONE
            }
            17 -> {
                SphereCardOrderViewModelV2.onOrderResult(
                    callback as SphereCardOrderViewModelV2,
                    t as SphereOrder
                )
            }
            else -> {
                val vm = callback as VouchersViewModel
                val vouchers = t as List<*>
                // An empty list shows the empty-state view and a non-empty one hides it, before
                // the data is posted.
                if (vouchers.isEmpty()) {
                    vm.noVouchersVisibility.value = View.VISIBLE
                } else {
                    vm.noVouchersVisibility.value = View.GONE
                }
                vm.vouchers.postValue(vouchers as List<voucher.Voucher>)
                vm.progressVisibility.postValue(View.GONE)
            }
        }
    }
}
