/*
 * Runs the card-activation PIN screen on top of the shared PIN base fragment. It pairs the screen
 * with an ActivateCardViewModel, whose state LiveData is observed through a SwitchingObserver. The
 * card comes from the "x-card" argument. A mismatch on the re-enter step sends the state back to
 * new-PIN entry, and a valid PIN is submitted to the view model. An OK result for request 100 is
 * passed on to the target fragment, and then the screen closes itself.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.sphere.SphereActivationTracker
import app.observers3.SwitchingObserver
import cardpin.ActivateCardViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import extensions.showToast as showMessage
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pinform.PinFormViewModel

class SpherePinCardActivateFragment :
    SpherePinBaseFragment() {

    companion object {
        const val DEFAULT_CODE = 0

        fun newInstance(data: Bundle?): SpherePinCardActivateFragment {
            val fragment = SpherePinCardActivateFragment()
            fragment.arguments = data
            return fragment
        }
    }

    private val viewModel: ActivateCardViewModel by viewModel()

    /** The card PIN view model, as its own type (getViewModel() gives the form's base type). */
    val activateViewModel: ActivateCardViewModel get() = viewModel

    private val service: SphereActivationTracker by inject()
    /**
     * This is read only on first access and has no thread synchronisation, so it should be touched
     * on the main thread. A missing argument, or missing arguments bundle, throws
     * IllegalStateException rather than giving null.
     */
    val card: Card by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<Card>("x-card") ?: throw IllegalStateException("Card must not be null!")
    }

    override fun getScreenName(): String {
        return "SpherePinCardActivateFragment"
    }

    override fun getAccountId(): String? {
        return null
    }

    override fun getSubtitle(): String {
        return ""
    }

    @JvmField var listener: FragmentNavigator? = null
    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        super.onInitView(child, savedInstanceState)
        setArcColor(SphereArcedMVVMFragment.ArcColor.BLUE)
        service.trackSetCardPinViewed()
        // Observation is bound to the view lifecycle, so state changes stop reaching the observer
        // once the view is destroyed.
        viewModel.getState().observe(viewLifecycleOwner, SwitchingObserver(this, 10))
    }

    override fun getViewModel(): PinFormViewModel<*> {
        return viewModel
    }

    override fun handlePinError() {
        // In the new-PIN state an error needs no reset, so it is ignored. Any state other than the
        // two checked here is also left unchanged.
        if (viewModel.getState().value is ActivateCardViewModel.PinState.NewPinState) return
        if (viewModel.getState().value is ActivateCardViewModel.PinState.ReenterPinState) {
            // Mismatch while re-entering: start over with a new pin
            viewModel.getState().value = ActivateCardViewModel.PinState.NewPinState
            activity?.showMessage(R.string.sphere_create_pin_reenter_title_invalid)
        }
    }

    override fun doValidPinNavigation() {
        viewModel.submitPin(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            // The caller gets an empty Intent with the same request code 100, so none of the
            // returned data is passed along.
            targetFragment?.onActivityResult(100, Activity.RESULT_OK, Intent())
            activity?.onBackPressed()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun getScreenViewModel(): ActivateCardViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With a safe cast, a host that does not implement FragmentNavigator leaves listener null
        // instead of throwing.
        listener = context as? FragmentNavigator
    }
}
