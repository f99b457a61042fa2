/*
 * Places the rebuy order once the loading screen's child view exists, using the
 * SphereOrderViewModel scoped to the parent fragment. Without a stored sphere token it calls
 * checkout for one fixed item and feeds each result to confirmOrder. With a stored token it builds
 * a confirmation from that token instead. Either way each confirmation is switch-mapped into
 * getOrderState, successes go to onOrderConfirmed and errors to handleError.
 */
package com.alsabex.selfcare.v2.sphere.view.passport.rebuy

import android.os.Bundle
import android.view.View
import app.model2.SphereCheckOutRequest
import app.model2.SphereOrderConfirmation
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import com.alsabex.selfcare.v2.sphere.view.base.BaseLoadingFragment
import io.reactivex.Observable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import sphere.SphereOrderViewModel
import app.animation.ObservableRetryTransformer

class RebuyProcessingFragment : BaseLoadingFragment() {

    override val titleResId: Int = R.string.sphere_processing_title

    override val topOffsetResId: Int
        get() = 0

    override fun getStartupMessage(): String =
        "RebuyProcessingFrag"

    override fun getScreenName(): String =
        "RebuyProcessingFrag"

    /**
     * This resolves to the same parent-scoped instance that RebuyOrderDetailsFragment uses.
     */
    private val viewModel: SphereOrderViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    override fun onChildViewCreated(child: View, savedInstanceState: Bundle?) {
        super.onChildViewCreated(child, savedInstanceState)
        viewModel.setLoadingState(false)
        // The order passed on has all five of its fields null.
        checkOrder(SphereOrder(null, null, null, null, null))
    }

    private fun checkOrder(order: SphereOrder) {
        // The request is a single SphereCheckOutRequest built from the code SPH001 and the value
        // 1.
        val request = listOf(
        SphereCheckOutRequest("SPH001", 1))

        val ref = viewModel.spherePreferences.getSphereToken()
        // isNullOrEmpty treats a null and an empty token alike, and both lead to a new checkout.
        val observable = if (ref.isNullOrEmpty()) {
            viewModel.sphereService.checkout(request)
                .compose(ObservableRetryTransformer(0L))
                .flatMap {
                    // Each checkout result is confirmed together with the order passed into
                    // checkOrder.
                    viewModel.confirmOrder(it, order)
                }
        }
        else {
            // an order is already pending; continue with its stored reference
            val confirmation = viewModel.spherePreferences.getSphereToken()
            // The stored token fills the confirmation's second field and 1 its third, with every
            // other field null.
            Observable.just(SphereOrderConfirmation(null, confirmation, 1, null, null, null))
        }


        viewModel.disposables.add(observable
            .switchMapDelayError(viewModel::getOrderState)
            .subscribe(viewModel::onOrderConfirmed, viewModel::handleError))
    }


}
