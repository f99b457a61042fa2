/*
 * Acts as one LiveData observer whose kind code picks which screen it updates, casting target and
 * value to the types that screen expects. The search branch swaps the adapter's list, toggles the
 * empty view and ends loading. Other branches toggle progress or offline indicators, show error or
 * purchase dialogs, fill the dashboard, pick PIN navigation or swap child fragments for the reset
 * state. Kind and target must match, or the casts throw.
 */
package app.discoversearch

import android.view.View
import androidx.lifecycle.Observer
import app.billing.analytics.BillsAnalytics
import app.binding.FragmentBaseMvvmBinding
import app.events.DiscoverEventModel
import app.support5.CodeFormatter
import app.purchase.BuyEntertainerResponse
import app.shop.entertainer.EntertainerFragment
import app.ui.ViewUtils
import com.alsabex.selfcare.discover.search.DiscoverSearchFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventTimingsFragment
import com.alsabex.selfcare.ui.bills.IntlBillHistory
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailVerificationFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetFragment
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetLinkSentFragment
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetLockFragment
import pinreset.PinResetConfirmFragment
import pinreset.SpherePinResetViewModel.PinResetState

// One observer type shared by several screens; kind selects which screen's handler runs.
@Suppress("UNCHECKED_CAST")
internal class FragmentLiveDataObserver(private val target: Any, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val f = target as DiscoverSearchFragment
                // A null list and an empty list are handled the same way throughout this branch.
                val result = value as List<DiscoverEventModel.Item>?

                if (result.isNullOrEmpty()) {
                    f.noResultsView.visibility = View.VISIBLE
                    f.recyclerView.visibility = View.GONE
                } else {
                    f.noResultsView.visibility = View.GONE
                    f.recyclerView.visibility = View.VISIBLE
                }
                val adapter = f.adapter
                if (!result.isNullOrEmpty()) {
                    // toTypedArray().toList() copies the result, so the adapter keeps its own list
                    // and is unaffected if the source list is later changed.
                    adapter.items =
                        result.toTypedArray().toList()
                } else adapter.items = emptyList()
                // A full refresh is needed because the adapter's items setter does not notify.
                adapter.notifyDataSetChanged()
                // Loading is cleared whether or not results came back.
                f.setLoading(false)
            }

            1 -> {
                val f = target as SelectEventTimingsFragment
                // Non-null cast, so this kind expects a Boolean value and a null value would throw
                // here.
                val progress = value as Boolean

                f.progressBar.visibility = if (progress) View.VISIBLE else View.GONE
            }

            2 -> {
                val f = target as IntlBillHistory
                val viewState = value as Pair<Boolean, Throwable?>?

                if (viewState?.first == true) {
                    DialogLauncher.showErrorDialog(
                        f.appContext,
                        f.getString(R.string.dialog_error_message_unknown)
                    )
                }
                viewState?.second?.let {
                    (f.repository.value as BillsAnalytics).recordException(
                        IntlBillHistory.TAG,
                        it
                    )
                }
            }

            3 -> with(target as FragmentBaseMvvmBinding) {
                ViewUtils.setVisibleAnimated(rlOffline, value as Boolean?)
            }

            // A null response shows nothing, and a non-null one opens a centred dialog with a
            // single OK button.
            4 -> if (value != null) {
                (target as EntertainerFragment).also {
                    val response: BuyEntertainerResponse =
                        value as BuyEntertainerResponse

                    val builder = CustomDialog.Builder()
                    builder.centered = true
                    builder.title = response.getTitle()
                    builder.message = response.getMessage()
                    builder.primary = it.getString(R.string.okay)
                    builder.show(it.context)
                }
            }

            5 -> (target as SphereDashboardFragment).also { fragment ->
                val dashboard = (value as Dashboard?) ?: return@also
                // The dashboard is only drawn once isReady() reports true, so partial data leaves
                // the previous UI in place.
                if (dashboard?.isReady() != true) return@also

                fragment.binding.apply {

                    // The container appears only for FULFILLMENT_FAILED, and actionFirst is
                    // enabled only for FULFILLMENT_COMPLETED. A null canTopUp counts as false.
                    container.visibility =
                        if (dashboard.status == Dashboard.Status.FULFILLMENT_FAILED) View.VISIBLE else View.GONE
                    actionFirst.isEnabled = dashboard.status == Dashboard.Status.FULFILLMENT_COMPLETED
                    actionThird.isEnabled = dashboard.canTopUp ?: false
                    // updateUi runs before the subtitle, footer and title texts are set from this
                    // dashboard.
                    fragment.updateUi()
                    subtitleText.text = dashboard.currency?.format(false)
                    footerText.text = dashboard.forex?.destinationCurrency?.isoCode
                    titleText.text = (dashboard as Dashboard?)?.statusMessage
                }
            }

            6 -> (target as SphereTopupStartFragment).also {
                (value as Boolean).also { visible ->
                    val binding = it.binding
                    // The footer and payment method views are always shown or hidden together.
                    app.animation.setVisible(binding.footerText, visible)
                    app.animation.setVisible(binding.paymentMethodView, visible)
                }
            }
            7 -> (target as SphereEmailVerificationFragment).also { fragment ->
                (value as String?).also {
                    fragment.binding.inputField.setText(it)
                }
            }
            8 -> (target as SpherePinBaseFragment).also { fragment ->
                (value as Boolean?).also {
                    // Only an explicit true counts as a valid PIN; false and null both go to the
                    // error handler.
                    if (it == true) {
                        // The keyboard is hidden only while the fragment is attached to an
                        // activity, but navigation happens either way.
                        fragment.activity?.also { activity ->
                            CodeFormatter.hideKeyboard(activity, fragment.binding.enterPinInput)
                        }
                        fragment.doValidPinNavigation()
                    } else {
                        fragment.handlePinError()
                    }
                }
            }
            else -> (target as SpherePinResetFragment).also { fragment ->
                (value as PinResetState?).also {
                    // Each state replaces whatever child currently fills flContainer, so only one
                    // reset step is shown at a time. A null state leaves the current child
                    // untouched.
                    when (it) {
                        is PinResetState.Idle -> {
                            val transaction = fragment.childFragmentManager.beginTransaction()
                            val child = PinResetConfirmFragment()
                            child.arguments = null
                            transaction.replace(R.id.flContainer, child, "PinResetLockFrag")
                            transaction.commit()
                        }
                        is PinResetState.Requesting -> {
                            val transaction = fragment.childFragmentManager.beginTransaction()
                            val child = SpherePinResetLinkSentFragment()
                            child.arguments = null
                            transaction.replace(R.id.flContainer, child, "PinResetLinkSentFrag")
                            transaction.commit()
                        }
                        is PinResetState.Locked -> {
                            val transaction = fragment.childFragmentManager.beginTransaction()
                            val child = SpherePinResetLockFragment()
                            child.arguments = null
                            transaction.replace(R.id.flContainer, child, "PinResetLockFrag")
                            transaction.commit()
                        }
                        null -> {}
                    }
                }

            }


        }
    }

}
