package com.alsabex.selfcare.v2.sphere.view.ekyc.form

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
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Card order form: a new card, a redelivery or a lost-card replacement, as chosen by the
 * "order_type_code" argument (an [OrderType] ordinal; a new order when absent).
 */
class SphereCardOrderFragmentV2 : BaseFragment() {

    enum class OrderType {
        ORDER, REDELIVERY, LOST_CARD
    }

    lateinit var binding: SphereFormBinding

    val viewModel: SphereCardOrderViewModelV2 by viewModel()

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
        binding.submitBtn.setOnClickListener { viewModel.refresh() }
    }

    companion object {
        /** Its hash code is the request code the order result comes back under. */
        const val REQUEST_KEY = "SphereCardOrderFragmentV2"
    }
}
