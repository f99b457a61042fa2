/*
 * Hosts the PIN reset flow and serves as the NavParent that its child screens reach through their
 * parent fragment. It owns the SpherePinResetViewModel that children such as the link sent screen
 * look up with this fragment as owner. Resource messages from children and text from the view
 * model's message stream both end in showMessageText. Dismissing goes back through the activity.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.reset

import android.os.Bundle
import android.view.View
import app.support5.CodeFormatter
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinUnlockViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import pinreset.NavParent
import pinreset.SpherePinResetViewModel

class SpherePinResetFragment : SphereArcedMVVMFragment(), NavParent {

    companion object {
        fun newInstance(args: Bundle?): SpherePinResetFragment = SpherePinResetFragment().apply {
            arguments = args
        }

        const val DEFAULT_STATE: Int = 0
    }

    // Scoped to this fragment so the child screens can share the same instance
    private val viewModelLazy: Lazy<SpherePinResetViewModel> = sharedViewModel(owner = { ViewModelOwner.from(this) })
    /**
     * Each read goes through the same Lazy, so every caller in this fragment gets the one instance
     * held in this fragment's store.
     */
    val viewModel: SpherePinResetViewModel get() = viewModelLazy.value
    /**
     * With no owner given, Koin's sharedViewModel resolves against the host activity, not this
     * fragment.
     */
    val unlockViewModelLazy: Lazy<SpherePinUnlockViewModel> = sharedViewModel()
    override fun getSubtitle(): String = ""
    override fun getScreenName(): String = "PinResetFragment"
    override fun getLayoutId(): Int = 0

    override fun onLockExpired() {
        viewModel.refresh()
    }

    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        setArcColor(ArcColor.VIOLET)
        activity?.let { CodeFormatter.hideKeyboard(it, child) }

        viewModel.state.observe(this) {
        }

        viewModel.message.observe(this) {
            showMessageText(it)
        }
    }

    override fun showMessage(messageId: Int) {
        showMessageText(getString(messageId))
    }

    override fun dismiss() {
        activity?.onBackPressed()
    }
}
