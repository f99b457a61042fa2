/*
 * The subscribe-all form screen takes its form from the arguments at once, with no fetch. After a
 * taken submission it marks the shared view model as subscribed and asks it to fetch the plans
 * again.
 */
package com.alsabex.selfcare.tellelin

import android.os.Bundle

/** The form that subscribes the user to every dream plan at once. */
class TelleLinSubscribeAllFragment : TelleLinFormScreen() {

    override fun loadForm(onLoaded: (TelleLinFormDetailEntity.Data?) -> Unit) {
        onLoaded(arguments?.getParcelable<TelleLinFormDetailEntity>(ARG_FORM)?.data)
    }

    override fun onSubmitted() {
        viewModel.subscribedState.value = true
        viewModel.fetchPlans()
    }

    companion object {
        private const val ARG_FORM = "form"

        fun newInstance(form: TelleLinFormDetailEntity) = TelleLinSubscribeAllFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_FORM, form) }
        }
    }
}
