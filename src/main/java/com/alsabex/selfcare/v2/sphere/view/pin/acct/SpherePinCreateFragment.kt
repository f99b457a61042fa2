/*
 * First step of account PIN setup. Once the base PIN form accepts a PIN, the fragment stores it on
 * an activity-scoped SpherePinUnlockViewModel and posts PIN_REENTER, so the next screen can
 * compare the second entry against it. PinCreateViewModel, resolved from Koin, backs the form
 * through both getPinViewModel and getViewModel.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.acct

import android.os.Bundle
import android.view.View
import app.analytics.sphere.SphereOnboardingTracker
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sphere.pin.PinCreateViewModel
import pinform.PinFormViewModel

class SpherePinCreateFragment : SpherePinBaseFragment() {

    private val presenter: Lazy<PinCreateViewModel> = inject()

    /**
     * Shared with the activity, so the re-enter screen reads this same instance and its
     * pinToConfirm.
     */
    private val unlockViewModel: Lazy<SpherePinUnlockViewModel> = sharedViewModel()

    private val tracker: Lazy<SphereOnboardingTracker> = inject()

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): SpherePinCreateFragment {
            return SpherePinCreateFragment().apply {
                arguments = args
            }
        }
    }

    override fun onInitView(child: View, args: Bundle?) {
        super.onInitView(child, args)
        setArcColor(SphereArcedMVVMFragment.ArcColor.VIOLET)
        tracker.value.trackAccountPinSetViewed()
    }

    override fun doValidPinNavigation() {
        // Hand the entered PIN to the shared view model so the re-enter step can confirm it
        unlockViewModel.value.pinToConfirm = getViewModel().pin.value
        // Set pinToConfirm before posting. postValue delivers the change later on the main thread,
        // and the observer acting on PIN_REENTER expects the PIN to be stored already.
        unlockViewModel.value.navigation.postValue(SpherePinUnlockViewModel.AuthenticationNavigationEnum.PIN_REENTER)
    }

    override fun getPinViewModel(): PinFormViewModel<*> {
        return getViewModel()
    }

    override fun getViewModel(): PinCreateViewModel {
        return presenter.value
    }

    override fun handlePinError() { }

    override fun getAccountId(): String? {
        return null
    }

    override fun getScreenName(): String {
        return "SpherePinCreateFragment"
    }

    override fun getScreenCategory(): String {
        return ""
    }

}
