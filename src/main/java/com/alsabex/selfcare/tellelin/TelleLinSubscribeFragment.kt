package com.alsabex.selfcare.tellelin

import android.os.Bundle

/** The form that subscribes the user to a dream plan, shown once the user was found eligible. */
class TelleLinSubscribeFragment : TelleLinFormScreen() {

    override fun loadForm(onLoaded: (TelleLinFormDetailEntity.Data?) -> Unit) {
        onLoaded(arguments?.getParcelable(ARG_FORM))
    }

    override fun onSubmitted() {
        viewModel.subscribedState.value = true
        viewModel.fetchPlans()
    }

    companion object {
        private const val ARG_FORM = "form"

        fun newInstance(form: TelleLinFormDetailEntity.Data) = TelleLinSubscribeFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_FORM, form) }
        }
    }
}
