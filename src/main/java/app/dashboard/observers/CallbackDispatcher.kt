package app.dashboard.observers

import android.view.View
import app.boost.BoostListItem
import cardpin.UnlockCardViewModel
import app.model2.CountryCatalog
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.fragment.SubmitFragment
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import com.alsabex.selfcare.v2.main.DashboardActionHandler
import com.alsabex.selfcare.v2.portin.view.PortInStatusFragment
import app.tile2.TileButtonFooterComponent
import app.tile2.VerticalTitleSubtitleTile
import viewmodel.SphereCountriesViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.viewmodel2.InsuranceViewModel
import app.loyalty.badges.RouletteViewModel
import app.velrivel.PlanRenewalViewModel
import subscription3.BoostDashboardItem
import app.content.mapping.SupportViewModel
import app.component.BorderedListComponent
import app.component.ListComponent
import app.component.TileBottomHorizontalStickyComponent

/**
 * Routes a received value to the handler selected by [type], acting on the [callback] owner.
 */
class CallbackDispatcher<T>(
    val callback: Any,
    val type: Int
) : Consumer<T> {
    /**
     * The type code fixes both the cast of callback and the cast of t; a code paired with the
     * wrong owner or value fails with ClassCastException at the first cast.
     */
    override fun accept(t: T) {
        when (type) {
            0 -> {
                val fragment = callback as IntlDashboardFragment
                val listItem = t as BoostListItem
                val dialog = BoostDashboardItem(
                    fragment.requireContext(),
                    listItem,
                    fragment.getViewModel(),
                    fragment.tracker
                )
                // The dialog is stored on the fragment only after it is shown, so the fragment
                // always holds the sheet that is currently displayed.
                dialog.show()
                fragment.bottomSheetDialog = dialog
            }
            1 -> {
                val fragment = callback as InsuranceDeviceInfoFragment
                // The disposable is cast but not used; its arrival alone is the signal to show
                // progress.
                val disposable = t as Disposable
                fragment.progressView?.visibility = View.VISIBLE
            }
            2 -> {
                val vm = callback as BillsViewModel
                val error = t as Throwable
                val pair = Pair(true, error)
                vm.resultEvent.value = pair
            }
            3 -> {
                val fragment = callback as SubmitFragment
                val disposable = t as Disposable
                // Input and error layouts are hidden together so that only the progress layout is
                // visible while the request runs.
                fragment.binding.inputLayout.visibility = View.GONE
                fragment.binding.progressLayout.visibility = View.VISIBLE
                fragment.binding.errorLayout.visibility = View.GONE
            }
            4 -> {
                val viewModel = callback as PlanRenewalViewModel
                // Index order is fixed: 0 tile section, 1 payment summary, 2 component section, 3
                // sticky bottom tile; a shorter list throws IndexOutOfBoundsException.
                val resultPair = t as List<*>
                val tileComponent = resultPair[0] as ListComponent?
                if (tileComponent != null) {
                    viewModel.setTileSection(tileComponent)
                }
                // Unlike indexes 0 and 2, this cast is non-null, so a null at index 1 throws.
                viewModel.paymentSummary.value = resultPair[1] as BorderedListComponent
                val componentSection = resultPair[2] as ListComponent?
                if (componentSection != null) {
                    viewModel.setComponentSection(componentSection)
                } else {
                    // A null section is still passed on, which clears any section set by an
                    // earlier emission.
                    viewModel.setComponentSection(null)
                }
                val tileBottom =
                    resultPair[3] as TileBottomHorizontalStickyComponent
                val components = tileBottom.components
                if (components != null) {
                    // When several components match, the last matching one of each kind wins,
                    // because each set overwrites the one before.
                    for (component in components) {
                        if (component is TileButtonFooterComponent) {
                            viewModel.renewalInfo.set(component)
                        } else {
                            if (component is VerticalTitleSubtitleTile) {
                                viewModel.bannerInfo.set(component)
                            }
                        }
                    }
                }
                // Set to false after all sections are assigned, so observers see it only once the
                // data is in place.
                viewModel.loading.set(false)
            }
            5 -> {
                val vm = callback as RouletteViewModel
                val error = t as Throwable
                vm.getData().value = RouletteViewModel.State.Error(error)
            }
            6 -> {
                val vm = callback as SupportViewModel
                val error = t as Throwable
                // The flag is posted, so it lands on a later main-loop pass, while loading
                // is set at once on the calling thread.
                vm.closedCount.postValue(false)
                vm.loading.value = true
            }
            7 -> {
                val vm = callback as InsuranceViewModel
                val error = t as Throwable
                vm.onError(error)
            }
            8 -> {
                val vm = callback as EmailVerificationViewModel
                val disposable = t as Disposable
                vm.isProgressVisible.value = true
            }
            9 -> {
                val vm = callback as DashboardActionHandler
                val success = t as Boolean
                vm.dismissCurrentDialog()
                // The Boolean value is ignored; every emission dismisses the dialog and reports a
                // service error.
                vm.showServiceError(null)
            }
            10 -> {
                val fragment = callback as PortInStatusFragment
                val action = t as Action
                fragment.listener?.onAction(action, null)
            }
            11 -> {
                val vm = callback as SphereCountriesViewModel
                val catalog = t as CountryCatalog
                vm.handleData(catalog)
            }
            else -> {
                val vm = callback as UnlockCardViewModel
                val error = t as Throwable
                error.printStackTrace()
                vm.onError(error)
            }
        }
    }
}
