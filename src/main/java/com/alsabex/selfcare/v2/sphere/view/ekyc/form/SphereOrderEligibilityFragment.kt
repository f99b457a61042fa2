package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsabex.selfcare.ui.fragment.BaseFragment

/**
 * Eligibility step of the card replacement flow, opened by the order confirmation screen when no
 * replacement order is in validation. A plain stand-in screen: it shows an empty view.
 */
class SphereOrderEligibilityFragment : BaseFragment() {

    override fun getScreenName(): String = "SphereOrderEligibilityFragment"

    override fun getStartupMessage(): String = "SphereOrderEligibilityFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, View(context), container, false, null)
}
