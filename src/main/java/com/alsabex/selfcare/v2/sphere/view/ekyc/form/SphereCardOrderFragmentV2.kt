package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.analytics.sphere.SphereOnboardingTracker
import app.binding.SphereFormBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.model2.DeliveryReason
import app.model2.DeliverySlot
import app.model2.SphereCheckOut
import app.sphere.SphereStateHolder

/**
 * Card order form: a new card, a redelivery or a lost-card replacement, as chosen by the
 * "order_type_code" argument (an [OrderType] ordinal; a new order when absent).
 */
class SphereCardOrderFragmentV2 : BaseFragment() {

    enum class OrderType {
        ORDER, REDELIVERY, LOST_CARD
    }

    lateinit var binding: SphereFormBinding

    /** Shared with the host, whose loading step sends the order that this form fills in. */
    val viewModel: SphereCardOrderViewModelV2 by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    @JvmField
    val trackerLazy: Lazy<SphereOnboardingTracker> = inject()

    override fun getScreenName(): String = "SphereCardOrderFragmentV2"

    override fun getStartupMessage(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_card_order_v2, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = arguments?.getInt("order_type_code", OrderType.ORDER.ordinal) ?: OrderType.ORDER.ordinal
        viewModel.orderType = OrderType.values()[code]
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner, Observer { enabled ->
            binding.submitBtn.isEnabled = enabled == true
        })
        // The holder's details, once loaded, fill the form's fields and its delivery address.
        viewModel.userLiveData.observe(viewLifecycleOwner, app.discover2.LiveDataObserver(this, 11))
        // The order's delivery details (holder, address, slots, reasons) and the countries load first.
        viewModel.orderId = arguments?.getString("order_id")
        @Suppress("UNCHECKED_CAST")
        viewModel.disposables.add(io.reactivex.Observable.just<SphereStateHolder.SphereState>(SphereStateHolder.SphereState.SphereStateReady(SphereCheckOut(viewModel.orderId)))
            .flatMap(app.nps.mapping.ActionDispatcher(viewModel, 2) as io.reactivex.functions.Function<SphereStateHolder.SphereState, io.reactivex.Observable<Any>>)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.callbacks7.ViewModelEventDispatcher(viewModel, 16), app.callbacks7.ViewModelEventDispatcher(viewModel, 15)))
        viewModel.selectedReasonLiveData.observe(viewLifecycleOwner, app.callbacks5.ObserverDispatcher(this, 11))
        binding.secondSelector.setOnClickListener(app.ui.click2.ClickListener(this, 19))
        binding.firstSelector.setOnClickListener(app.ui.click.ActionClickListener(this, 12))
        // The host takes the filled-in order on to its loading step, which sends it.
        binding.submitBtn.setOnClickListener {
            viewModel.stateLiveData.value = SphereCardOrderViewModelV2.ViewState.Loading
            parentFragment?.onActivityResult(REQUEST_KEY.hashCode(), Activity.RESULT_OK, Intent().putExtras(arguments ?: Bundle()))
        }
    }

    /** The delivery slot (request 1) and the redelivery's reason (request 2) chosen in their sheets. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> data.getParcelableExtra<DeliverySlot>("item")?.let {
                viewModel.orderDetails = it
                binding.secondSelector.setShowError(false)
                binding.secondSelector.setText(it.formattedDisplayText)
            }
            2 -> viewModel.selectedReasonLiveData.value = data.getParcelableExtra<DeliveryReason>("selected_delivery_reason")
        }
        viewModel.updateSubmitEnabled()
    }

    companion object {
        /** Its hash code is the request code the order result comes back under. */
        const val REQUEST_KEY = "SphereCardOrderFragmentV2"
    }
}
