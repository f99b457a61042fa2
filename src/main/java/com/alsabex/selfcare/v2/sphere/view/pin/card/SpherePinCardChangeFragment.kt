/*
 * Runs the change-card-PIN screen, whose ChangeCardPinViewModel state LiveData is observed through
 * a FragmentChangeObserver. The static onPinResult maps each state to a label, the keyboard or a
 * success dialog. The flow goes from an empty PIN, to an entered PIN awaiting re-entry, to a
 * CardPinState that shows the success dialog. That dialog targets this fragment with request 123,
 * and its OK result closes both the dialog and the screen. A re-entry mismatch resets the state to
 * empty.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.callbacks5.FragmentChangeObserver
import cardpin.ChangeCardPinViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import extensions.showToast as showMessage
import extensions.showDialog as showDialogIfAdded
import org.koin.android.ext.android.inject
import pinform.PinFormViewModel
import ui.dialog2.SphereImageDialog

class SpherePinCardChangeFragment : SpherePinBaseFragment() {

    companion object {
        @JvmStatic
        fun onPinResult(fragment: SpherePinCardChangeFragment, pinState: ChangeCardPinViewModel.PinState) {
            with(fragment) {
                val viewModel = getScreenViewModel()
                viewModel.mCard = card

                when (pinState) {
                    is ChangeCardPinViewModel.PinState.EmptyPinState -> {
                        viewModel.getPinLabel().value = R.string.sphere_change_card_new_pin_label
                        // Clearing the field here means that returning to the empty state after a
                        // mismatch starts the user from a blank PIN.
                        viewModel.pin.value = ""
                        showSoftKeyboard()
                    }
                    is ChangeCardPinViewModel.PinState.EnteredPinState -> {
                        viewModel.getPinLabel().value = R.string.sphere_change_card_reenter_pin_label
                        // The PIN from the first entry is carried inside the state and is stored
                        // on the view model before the re-entry label is shown.
                        viewModel.savedPin = pinState.pin
                        showSoftKeyboard()
                    }
                    is ChangeCardPinViewModel.PinState.CardPinState -> {
                        val dialog = SphereImageDialog.make {
                            title = getString(R.string.sphere_change_pin_success)
                            message = getString(R.string.sphere_change_card_pin_success_label)
                            positiveText = getString(R.string.okay)
                            imageRes = R.drawable.ic_tick
                        }
                        // Request code 123 is the one onActivityResult below matches, so the
                        // dialog's result reaches this fragment's handler.
                        dialog.setTargetFragment(this, 123)
                        // The "SphereDialogFragment" tag is the same one onActivityResult looks up
                        // to find and dismiss this dialog.
                        showDialogIfAdded(dialog, "SphereDialogFragment")
                    }
                }
            }
        }

        fun newInstance(data: Bundle?): SpherePinCardChangeFragment {
            val fragment = SpherePinCardChangeFragment()
            fragment.arguments = data
            return fragment
        }
    }

    /**
     * This is resolved through Koin's inject rather than the viewModel delegate, so its lifetime
     * comes from the Koin definition, not from the fragment's view-model store.
     */
    private val viewModel: ChangeCardPinViewModel by inject()
    private val card: Card by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<Card>("x-card") ?: throw IllegalStateException("Card must not be null!")
    }

    override fun getScreenName(): String {
        return "SpherePinCardChangeFragment"
    }

    override fun getAccountId(): String? {
        return null
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        super.onInitView(child, savedInstanceState)
        setArcColor(SphereArcedMVVMFragment.ArcColor.VIOLET)
        changePinMode = true
        getScreenViewModel().getState().observe(viewLifecycleOwner, FragmentChangeObserver(this, 9))
    }

    override fun getViewModel(): PinFormViewModel<*> {
        return getScreenViewModel()
    }

    override fun handlePinError() {
        // An error in the empty state needs no reset. States other than the two checked here are
        // left unchanged.
        if (viewModel.getState().value is ChangeCardPinViewModel.PinState.EmptyPinState) return
        if (viewModel.getState().value is ChangeCardPinViewModel.PinState.EnteredPinState) {
            // Mismatch while re-entering: start over with an empty pin
            viewModel.getState().value = ChangeCardPinViewModel.PinState.EmptyPinState
            activity?.showMessage(R.string.sphere_create_pin_reenter_title_invalid)
        }
    }

    override fun doValidPinNavigation() {
        getScreenViewModel().submitPin(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 123 with a result other than OK is consumed here and never reaches super.
        if (requestCode == 123) {
            if (Activity.RESULT_OK == resultCode) {
                // The dialog is found by tag, so it can be dismissed even though no reference to
                // it was kept after onPinResult returned.
                fragmentManager?.findFragmentByTag("SphereDialogFragment")?.apply {
                    (this as DialogFragment).dismiss()
                }

                activity?.onBackPressed()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun getScreenViewModel(): ChangeCardPinViewModel {
        return viewModel
    }
}
