/*
 * Runs the unlock-card PIN screen. It feeds the card from the "x-card" argument into an
 * UnlockCardViewModel and observes the view model's cardState through a FragmentObserver. A valid
 * PIN is submitted to the view model, while an invalid one only shows a toast. An OK result for
 * request 100 returns the current card state to the target fragment under request 1004, and then
 * the screen closes.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dashboard.observers.FragmentObserver
import app.sphere2.SpherePrefsStore
import cardpin.UnlockCardViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import extensions.showToast as showMessage
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pinform.PinFormViewModel

class SpherePinUnlockCardFragment : SpherePinBaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0

        fun newInstance(data: Bundle?): SpherePinUnlockCardFragment {
            val fragment = SpherePinUnlockCardFragment()
            fragment.arguments = data
            return fragment
        }
    }

    private val viewModel: UnlockCardViewModel by viewModel()
    private val service: SpherePrefsStore by inject()

    override fun getScreenName(): String {
        return "SpherePinUnlockCardFragment"
    }

    override fun getAccountId(): String? {
        // This returns the PIN stored in SpherePrefsStore, where the activate and change screens
        // return null.
        return service.getSpherePin()
    }

    override fun getSubtitle(): String {
        return ""
    }

    var listener: FragmentNavigator? = null
    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        super.onInitView(child, savedInstanceState)
        setArcColor(SphereArcedMVVMFragment.ArcColor.VIOLET)

        // The card is read eagerly on every view init, so a missing card fails at once with
        // IllegalStateException.
        val card: Card =
            arguments?.getParcelable<Card>("x-card") ?: throw IllegalStateException("Card must not be null!")

        // The card is set before cardState is observed, so the view model already holds it when
        // the observer and any PIN submission run.
        getScreenViewModel().mCard = card
        getScreenViewModel().cardState.observe(viewLifecycleOwner, FragmentObserver(this, 13))
    }

    override fun getViewModel(): PinFormViewModel<*> {
        return getScreenViewModel()
    }

    override fun handlePinError() {
        // Every invalid PIN only shows a message. No state is reset, unlike the two-step activate
        // and change screens.
        activity?.showMessage(R.string.sphere_unlock_pin_invalid)
    }

    override fun doValidPinNavigation() {
        getScreenViewModel().submitPin(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            // Hand the unlocked card back to the target fragment
            val intent = Intent()
            // Whatever cardState holds at this moment, null included, is what the target fragment
            // receives as "x-card".
            intent.putExtra("x-card", getScreenViewModel().cardState.value)
            targetFragment?.onActivityResult(1004, Activity.RESULT_OK, intent)
            activity?.onBackPressed()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun getScreenViewModel(): UnlockCardViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener stays null when the host does not implement FragmentNavigator.
        listener = context as? FragmentNavigator
    }
}
