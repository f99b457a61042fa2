/*
 * Shows the redelivery success screen on top of the base success fragment, with its own
 * RedeliverySuccessViewModel supplying the title. An "amount" argument picks the paid wording with
 * that amount filled in; without one, the waive wording is used. The screen cannot be dismissed,
 * and continuing acts as a back press on the activity.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.os.Bundle
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinUnlockViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.render.RedeliverySuccessViewModel
import app.sphere3.SphereBaseSuccessFragment
import app.sphere3.SphereBaseViewModel

/**
 * Fragment for displaying redelivery confirmation
 */
class SphereRedeliverySuccessFragment : SphereBaseSuccessFragment() {
    private val redeliveryViewModel: RedeliverySuccessViewModel by viewModel()
    private val pinViewModel: SpherePinUnlockViewModel by sharedViewModel()
    public override fun getViewModel(): SphereBaseViewModel =
        getFragmentViewModel()

    fun getFragmentViewModel(): RedeliverySuccessViewModel = redeliveryViewModel

    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        super.onInitView(child, savedInstanceState)
        val amount = arguments?.getString("amount")
        // For example, an amount of "5.00" is inserted into the paid label, while a missing
        // argument bundle also falls to the waive label.
        getFragmentViewModel().title.set(
            if (amount == null) getString(R.string.sphere_redelivery_success_waive_label)
            else getString(R.string.sphere_redelivery_success_label, amount)
        )
    }

    override fun getScreenName(): String = "SphereRedeliverySuccessFragment"

    override fun getScreenCategory(): String = ""

    override fun isDismissable() = false

    public override fun onContinue() {
        requireActivity().onBackPressed()
    }
}
