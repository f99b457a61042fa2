/*
 * Shows a loading screen while an order is fetched, and hands title and label resources to the
 * base loading fragment. The view model is scoped to the parent fragment, so this screen and its
 * parent share one order state. This fragment must therefore sit inside another fragment, or
 * resolving the view model throws. Each emitted state goes to setState, and both the first load
 * and the try-again button call refresh.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.base.BaseLoadingFragment
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

class SphereOrderLoadingFragment : BaseLoadingFragment() {
    override var titleResId: Int = R.string.sphere_redelivery_loader_title
    override var labelResId: Int = R.string.sphere_redelivery_loader_label

    // Shared with the parent fragment rather than the activity
    private val _loadingViewModel: SphereCardOrderViewModelV2 by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    /** The order view model shared with the parent fragment. */
    val cardOrderViewModel: SphereCardOrderViewModelV2 get() = _loadingViewModel

    override fun onChildViewCreated(child: View, savedInstanceState: Bundle?) {
        super.onChildViewCreated(child, savedInstanceState)
        // The order id must be set before the refresh below; a missing "order_id" argument leaves
        // it null.
        _loadingViewModel.orderId = arguments?.getString("order_id")
        _loadingViewModel.stateLiveData.observe(this) { setState(it) }
        binding.root.findViewById<View>(R.id.btnTryAgain)
            .setOnClickListener { _loadingViewModel.refresh() }
        _loadingViewModel.refresh()
    }

    override fun getScreenName(): String = "SphereOrderLoadingFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentNavigator
    }

    var listener: FragmentNavigator? = null

    companion object {
        /** Its hash code is the request code the loading result comes back under. */
        const val REQUEST_KEY = "SphereOrderLoadingFragment"
    }

}
