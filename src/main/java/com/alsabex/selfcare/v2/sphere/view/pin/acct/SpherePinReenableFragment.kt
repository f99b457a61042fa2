/*
 * Asks the user to re-enter their existing PIN and reports the outcome to the target fragment
 * through onActivityResult with targetRequestCode. A valid PIN sends RESULT_OK and pops the
 * screen; otherwise onDestroy sends RESULT_CANCELED, and resultSent keeps both results from being
 * sent.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.acct

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import extensions.showToast as flash
import org.koin.androidx.viewmodel.ext.android.viewModel
import sphere.pin.PinUnlockViewModel
import pinform.PinFormViewModel

class SpherePinReenableFragment : SpherePinBaseFragment() {

    private val presenter: Lazy<PinUnlockViewModel> = viewModel()

    /**
     * Set once a success result is sent; onDestroy checks it to skip the cancel.
     */
    private var resultSent = false

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): SpherePinReenableFragment {
            return SpherePinReenableFragment().apply {
                arguments = args
            }
        }
    }

    override fun onInitView(child: View, args: Bundle?) {
        super.onInitView(child, args)
        setArcColor(SphereArcedMVVMFragment.ArcColor.VIOLET)
        // Reloads the PinUnlockViewModel data each time the view is set up.
        getViewModel().refresh()
    }

    override fun handlePinError() {
        activity?.flash(R.string.sphere_unlock_pin_invalid)
    }

    override fun doValidPinNavigation() {
        resultSent = true
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        activity?.onBackPressed()
    }

    override fun getPinViewModel(): PinFormViewModel<*> {
        return getViewModel()
    }

    override fun getViewModel(): PinUnlockViewModel {
        return presenter.value
    }

    override fun onDestroy() {
        // Report cancellation when the screen closes without a valid PIN
        if (!resultSent && activity?.isChangingConfigurations != true) {
            // Skipped during configuration changes, where the fragment is rebuilt and the flow
            // continues. If activity is null, the null != true test passes and the cancel is still
            // sent.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
        super.onDestroy()
    }

    override fun getAccountId(): String? {
        return null
    }

    override fun getScreenName(): String {
        return "SphPinReenableFragment"
    }

    override fun getScreenCategory(): String {
        return ""
    }

}
