package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: one item of the port-in form. Its arguments carry the port-in state
 * ("port_in_model_key") and the form item ("port_in_form_item"); the host, its Listener, opens the
 * next item.
 */
class PortInFormFragment : BaseFragment() {

    interface Listener {
        fun openPortInForm(portInState: com.alsabex.api.model.account.PortInState, formItem: Int)
    }

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "PortInFormFragment"
    }
}
