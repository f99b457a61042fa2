package com.alsabex.selfcare.tellelin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Runs onEligible when the user may subscribe; otherwise tells the user why not in the dream plan
 * dialog.
 */
class EligibilityObserver(private val fragment: Fragment, private val onEligible: () -> Unit) :
    Observer<TelleLinEligibility> {

    override fun onChanged(result: TelleLinEligibility?) {
        result ?: return
        if (result.eligible) {
            onEligible()
        } else if (fragment.isAdded) {
            TelleLinCustomDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", fragment.getString(com.alsabex.selfcare.id.R.string.oops))
                    putString("desc", result.message)
                }
            }.show(fragment.childFragmentManager, "telleLinEligibility")
        }
    }
}
