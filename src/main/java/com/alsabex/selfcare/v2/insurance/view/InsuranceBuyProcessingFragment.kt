package com.alsabex.selfcare.v2.insurance.view

import android.os.Bundle
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.base.BaseLoadingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import app.viewmodel2.SphereOrderViewModel

/**
 * Starts processing the order as soon as its view exists, and shows only the title from the base
 * loading screen.
 */
class InsuranceBuyProcessingFragment : BaseLoadingFragment() {

    override var titleResId = R.string.sphere_processing_title

    private var orderProcessingStarted = false

    // Shares the view model of the hosting InsuranceBuyFragment
    private val viewModel: SphereOrderViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    override fun getLayoutResId(): Int {
        // Zero means this screen supplies no layout of its own.
        return 0
    }

    override fun getScreenName(): String {
        return InsuranceBuyProcessingFragment::class.java.simpleName
    }

    override fun getStartupMessage(): String {
        return InsuranceBuyProcessingFragment::class.java.simpleName
    }

    override fun onChildViewCreated(child: View, savedInstanceState: Bundle?) {
        super.onChildViewCreated(child, savedInstanceState)
        // This runs every time the child view is created, so the order is submitted only on the
        // first creation.
        if (savedInstanceState == null && !orderProcessingStarted) {
            orderProcessingStarted = true
            viewModel.processOrder()
        }
    }
}
