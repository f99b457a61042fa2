/*
 * The dream plan feedback screen fetches its form by the id passed to newInstance and hands the
 * result, or null, to the shared form screen. Without an id it never calls back, so nothing is
 * shown.
 */
package com.alsabex.selfcare.tellelin

import android.os.Bundle

/** The dream plan's feedback form, loaded by its id. */
class TelleLinFeedbackFragment : TelleLinFormScreen() {

    override fun loadForm(onLoaded: (TelleLinFormDetailEntity.Data?) -> Unit) {
        val formId = arguments?.getString(ARG_FORM_ID) ?: return
        viewModel.getFormDetail(formId) { onLoaded(it?.data) }
    }

    companion object {
        private const val ARG_FORM_ID = "form_id"

        fun newInstance(formId: String) = TelleLinFeedbackFragment().apply {
            arguments = Bundle().apply { putString(ARG_FORM_ID, formId) }
        }
    }
}
