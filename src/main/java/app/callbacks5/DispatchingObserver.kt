/*
 * Receives values from androidx.lifecycle observables and sends each one to a screen chosen by
 * routeId. Route 0 drives the event payment result and route 1 a bill progress bar. Route 2 sets a
 * top view's visibility, route 3 opens the onboarding screen, route 4 sets the data balance
 * buttons, and any other id handles a voucher tap. Each branch casts target and value to the types
 * its route expects. An observer built with a routeId that doesn't match its target therefore
 * throws a ClassCastException on its first update.
 */
package app.callbacks5

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.binding.FragmentBaseMvvmBinding
import app.measurement.AppUtils
import app.ralretor.RalreTorViewModel
import app.settings.FeatureFlags.FeatureFlagsFactory
import app.voucher.VoucherActions
import voucher.Voucher
import com.alsabex.commonui.fragments.onboarding.OnboardingFragment
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel.PaymentStatus
import com.alsabex.selfcare.sweetner.circlesinfinite.view.SubscriptionBillFragment
import com.alsabex.selfcare.v2.main.MainActivity
import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import com.alsabex.selfcare.v2.vouchers.view.VouchersFragment
import map.FragmentNavigator
import java.util.Objects

class DispatchingObserver(val target: Any, val routeId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (routeId) {
            0 -> {
                val instance = target as EventBookConfirmationFragment
                // A null status throws here; only PROCESSING, SUCCESS and FAILURE are handled
                // below.
                val paymentStatus = value as PaymentStatus
                val orderId =
                    instance.viewModel.orderResult.value?.orderId
                when (paymentStatus) {
                    PaymentStatus.PROCESSING -> {
                        // Once pendingAction passes 5, the wait gives up and shows the payment
                        // error. At 5 or below, hideProcessingTask is queued on the main handler
                        // to run after 5000 ms.
                        if (instance.pendingAction > 5) {
                            instance.processingDialog?.dismiss()
                            instance.showPaymentErrorDialog()
                        } else {
                            instance.mainHandler.postDelayed(
                                instance.hideProcessingTask,
                                5000L
                            )
                        }
                    }
                    PaymentStatus.SUCCESS -> {
                        instance.processingDialog?.dismiss()
                        // Records a successful payment with the promo code only if an order id
                        // exists.
                        orderId?.let {
                            instance.promoCodeTracker.trackPaymentResult(
                                instance.getValidPromoCode(),
                                it,
                                true
                            )
                        }
                        // Removes the back stack entry named SelectEventTimingsFragment and every
                        // entry above it; if no such entry exists, nothing is popped.
                        instance.activity?.supportFragmentManager?.popBackStackImmediate(
                            "SelectEventTimingsFragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                        (instance.activity as? FragmentNavigator)?.let {
                            it.createFragment(
                                16004,
                                false,
                                Bundle().apply {
                                    putString(
                                        "eventImageUrl",
                                        instance.headerImageUrl
                                    )
                                    // The first e-ticket URL, or null when there is no
                                    // confirmation, no URL list or an empty one.
                                    putString(
                                        "eTicketUrl",
                                        instance.viewModel.confirmation?.eTicketUrl?.getOrNull(
                                            0
                                        )
                                    )
                                    putParcelable(
                                        "selected_timings",
                                        instance.event
                                    )
                                }
                            )
                        }
                    }
                    PaymentStatus.FAILURE -> {
                        instance.processingDialog?.dismiss()
                        // A failed payment is tracked with false, again only when an order id
                        // exists.
                        orderId?.let {
                            instance.promoCodeTracker.trackPaymentResult(
                                instance.getValidPromoCode(),
                                it,
                                false
                            )
                        }
                        instance.showPaymentErrorDialog()
                    }
                }
            }

            1 -> {
                val instance = target as SubscriptionBillFragment
                // A null value is ignored; otherwise the Int goes straight to setVisibility, so it
                // must be one of the View visibility constants.
                val value = value as Int?
                if (value != null) {
                    instance.binding.progressBar.setVisibility(value)
                }
            }

            2 -> {
                val instance = target as FragmentBaseMvvmBinding
                // Non-null cast, so a null value throws instead of changing the view.
                val value = value as Boolean
                AppUtils.setVisible(instance.top, value)
            }

            3 -> {
                val instance = target as MainActivity
                val value = value as OnboardingViewModel.OnboardingData
                val bundle = Bundle()
                // Both lists must be ArrayList instances for these casts to pass.
                bundle.putParcelableArrayList("x-items", value.items as ArrayList<out Parcelable>)
                bundle.putParcelableArrayList("x-skip", value.onSkip as ArrayList<out Parcelable>)
                bundle.putBoolean("x-hide-onskip", value.hideOnSkip)
                val onboardingFragment = OnboardingFragment()
                onboardingFragment.arguments = bundle
                // Tagged with the fragment's simple class name in the activity's fragment manager.
                onboardingFragment.show(
                    instance.supportFragmentManager,
                    OnboardingFragment::class.java.simpleName
                )
            }

            4 -> {
                val instance = target as RalreTorFragment
                val value = value as RalreTorViewModel.DataBalanceState?
                value.let {
                    with(instance.dataBalViewBinding) {
                        rootLayout.setVisibility(
                            if (it is RalreTorViewModel.DataBalanceState.LoadingBalance) View.GONE else View.VISIBLE
                        )
                        primaryButton.setVisibility(
                            if (it is RalreTorViewModel.DataBalanceState.ZeroBalance) View.VISIBLE else View.GONE
                        )
                        // Throws if the screen's viewModel is null, before the secondary button is
                        // set.
                        Objects.requireNonNull(instance.viewModel)
                        // Visible only when boost is enabled and the balance is throttled or zero.
                        // For example, ZeroBalance with boost off shows the primary button alone.
                        secondaryButton.setVisibility(
                            if (FeatureFlagsFactory.createFlags().isBoostEnabled() && (it is RalreTorViewModel.DataBalanceState.ThrottledBalance || it is RalreTorViewModel.DataBalanceState.ZeroBalance)) View.VISIBLE else View.GONE
                        )
                    }
                }
            }

            else -> {
                val instance = target as VouchersFragment
                val value = value as Voucher?
                value?.let {
                    // An id that is empty or only whitespace shows the unknown-error message
                    // instead of opening the voucher.
                    if (!it.id.isBlank()) {
                        instance.listener?.createFragment(
                            19001,
                            false,
                            Bundle().apply {
                                putString("promo_id", it.id)
                            }
                        )
                        // Records the click after the navigation request.
                        instance.voucherActions.clickVoucher()
                    } else {
                        instance.showError(instance.errorTitle, instance.unknownErrorMessage)
                    }
                }
            }
        }
    }
}
