/*
 * Handles a tap on an insurance row. It takes the tapped item, puts its id into a Bundle under
 * "product_id_key", and asks the profile fragment's activity listener to open a screen chosen by
 * the item's kind.
 */
package com.alsabex.selfcare.noncircles.ui.insurance.card

import app.adapters.CallbackForwarder
import android.os.Bundle
import com.alsabex.selfcare.ui.fragment.ProfileFragment
import insurance3.InsuranceCoverageReport
import insurance3.InsuranceItem

class InsuranceSelectionHandler(val cardView : InsuranceDetailsCardView) : (Any?, Any?) -> Unit {
    override fun invoke(i: Any?, pos: Any?) {
        val insuranceItem = i as InsuranceItem
        val pos = pos as Int
        val fragment = (cardView.listener as CallbackForwarder).fragment

        val TAG = ProfileFragment.TAG

        val bundle = Bundle()

        bundle.putString( "product_id_key",insuranceItem.getId())

        val insuranceKind = insuranceItem.getKind()

        if(insuranceKind == 0) {
            fragment.activityListener.createFragment(2043,false,bundle)
        }

        else {
            // Any kind other than 0 must be an InsuranceCoverageReport, or this cast throws.
            bundle.putParcelable("coverage_report", insuranceItem as InsuranceCoverageReport)
            fragment.activityListener.createFragment(2048,false,bundle)
        }
    }
}
