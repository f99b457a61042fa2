/*
 * Implements the change-PIN screen on top of the base PIN fragment, using one injected
 * ChangePinViewModel as both form model and state machine. The state observer maps each
 * ChangePinState to the input label, input enablement, subtitle visibility and keyboard: Idle asks
 * for the current PIN, Verifying asks for the new one, Confirm asks for it again, and Done shows a
 * success dialog. A valid PIN calls refresh(true) on the model. A failed confirmation falls back
 * to Verifying(false). The dialog reports back under request code 123, and an OK result closes it
 * and leaves the screen.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.acct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import sphere.pin.ChangePinViewModel
import sphere.pin.ChangePinViewModel.ChangePinState
import sphere.pin.ChangePinViewModel.ChangePinState.ChangePinConfirm
import sphere.pin.ChangePinViewModel.ChangePinState.ChangePinDone
import sphere.pin.ChangePinViewModel.ChangePinState.ChangePinIdle
import sphere.pin.ChangePinViewModel.ChangePinState.ChangePinVerifying
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import extensions.showDialog
import org.koin.android.ext.android.inject
import pinform.PinFormViewModel
import app.sphere2.SpherePrefsStore
import ui.dialog2.SphereImageBuilder
import ui.dialog2.SphereImageDialog
import util.ImageLoader.showToast

class SpherePinAccountChangeFragment : SpherePinBaseFragment() {

    /**
     * The same instance is returned by getViewModel, so the base class's observers and this
     * class's state observer share it.
     */
    val viewModel: ChangePinViewModel by inject()
    private val accountService: SpherePrefsStore by inject()
    /**
     * The account id comes from the PIN kept in the prefs store; the Confirm state later
     * overwrites it with the state's pin.
     */
    override fun getAccountId(): String? = accountService.getSpherePin()

    override fun getViewModel(): PinFormViewModel<*> = viewModel

    override fun getScreenName(): String = "SpherePinAccountChangeFragment"
    override fun getSubtitle(): String = ""

    override fun onInitView(child: View, savedState: Bundle?) {
        // super must run first: it creates binding and the base observers that handlePinState and
        // the base class rely on.
        super.onInitView(child, savedState)

        setArcColor(SphereArcedMVVMFragment.ArcColor.VIOLET)

        viewModel.getState().observe(viewLifecycleOwner, Observer {
            handlePinState(this, it)
        })
    }

    companion object {
        fun newInstance(args: Bundle?) = SpherePinAccountChangeFragment().also { it.arguments = args }

        @JvmStatic
        fun handlePinState(fragment: SpherePinAccountChangeFragment, state: ChangePinState) {
            when (state) {
                is ChangePinIdle -> {
                    fragment.viewModel.getPinLabel().value = R.string.sphere_change_pin_label
                    fragment.viewModel.inputEnabled.value = true
                }

                is ChangePinVerifying -> {
                    fragment.viewModel.getPinLabel().value = R.string.sphere_change_new_pin_label
                    fragment.viewModel.inputEnabled.value = false

                    // A verified state shows the subtitle and leaves the keyboard alone.
                    // Verifying(false), as set by handlePinError, hides the subtitle and reopens
                    // the keyboard.
                    if (state.verified) {
                        fragment.binding.subtitleText.visibility = View.VISIBLE
                    } else {
                        fragment.binding.subtitleText.visibility = View.GONE
                        fragment.showSoftKeyboard()
                    }
                }

                is ChangePinConfirm -> {
                    fragment.binding.subtitleText.visibility = View.GONE
                    fragment.viewModel.getPinLabel().value = R.string.sphere_change_reenter_pin_label
                    // The model's accountId becomes the PIN carried by the state, replacing the
                    // stored value set at init.
                    fragment.viewModel.accountId = state.pin
                    fragment.viewModel.inputEnabled.value = false
                    fragment.showSoftKeyboard()
                }

                is ChangePinDone -> {
                    fragment.showSuccessDialog()
                }
            }
        }
    }

    private fun showSuccessDialog() {
        val builder = SphereImageBuilder().apply {
            titleText = getString(R.string.sphere_change_pin_success)
            message = getString(R.string.sphere_change_pin_success_label)
            positiveText = getString(R.string.okay)
            imageRes = R.drawable.ic_tick
        }
        // The builder's fields are copied into the dialog's argument keys. negativeText is never
        // set here, so whatever the builder holds by default is passed on.
        val dialog = SphereImageDialog()
        dialog.arguments = Bundle().apply {
            putString("x_title", builder.titleText)
            putString("x_pos_btn", builder.positiveText)
            putString("x_neg_btn", builder.negativeText)
            putString("x-img-url", null)
            putCharSequence("x-msg", builder.message)
            putInt("x-img", builder.imageRes)
            putAll(builder.extras)
        }
        // Request code 123 routes the dialog's result to onActivityResult below.
        dialog.setTargetFragment(this, 123)
        // Back presses and outside touches can't dismiss it, so leaving goes through the dialog's
        // button and the result path.
        dialog.isCancelable = false
        showDialog(dialog, "SphereDialogFragment")
    }

    override fun handlePinError() {
        // In Idle a wrong current PIN shows a toast. In Confirm a mismatch returns to
        // Verifying(false), which reopens entry of the new PIN. Verifying, Done and null are
        // ignored.
        viewModel.getState().value.let {
            when (it) {
                is ChangePinIdle -> activity?.run { showToast(this, R.string.sphere_unlock_pin_invalid) }
                is ChangePinConfirm -> {
                    viewModel.getState().value = ChangePinVerifying(false)
                    activity?.run { showToast(this, R.string.sphere_create_pin_reenter_title_invalid) }
                }
                else -> {
                }
            }
        }
    }

    override fun doValidPinNavigation() {
        viewModel.refresh(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 123 with RESULT_OK dismisses the dialog found by its tag and goes back. Code 123
        // with another result does nothing, and other codes go to super.
        when (requestCode) {
            123 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (fragmentManager?.findFragmentByTag("SphereDialogFragment") as DialogFragment?)?.dismiss()
                    activity?.onBackPressed()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
