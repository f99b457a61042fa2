/*
 * Shows the top-up result summary from the view model owned by the parent fragment. The view only
 * observes: the main data, the status icon, date, info text, card details, processing and submit
 * flags and the button label, each bound to the view lifecycle. As on the start screen, the parent
 * must implement SphereTopupHost or onAttach fails.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.topup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PaymentSummaryBaseBinding
import sphere.topup.SphereTopupHost
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

internal class SphereTopupStatusFragment : MVVMBaseFragment() {

    // Shared with the parent topup fragment
    override val viewModel: SphereTopupViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    var listener: SphereTopupHost? = null
    lateinit var binding: PaymentSummaryBaseBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws if the fragment is not nested or if the parent does not implement
        // SphereTopupHost.
        listener = requireParentFragment() as SphereTopupHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container because the fragment manager adds the
        // returned root.
        binding = PaymentSummaryBaseBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same getData stream that the parent observes is observed here too, so both react to
        // each update while their views exist.
        viewModel.getData().observe(viewLifecycleOwner, app.ui.click2.FragmentObserver2(this, 11))
        viewModel.statusIcon.observe(viewLifecycleOwner, app.callbacks3.DispatchObserver(this, 8))
        viewModel.dateText.observe(viewLifecycleOwner, app.ui.observers.ViewStateObserver(this, 12))
        viewModel.infoText.observe(viewLifecycleOwner, app.discover2.LiveDataObserver(this, 9))
        viewModel.cardLabelRes.observe(viewLifecycleOwner, app.ui.observers.FragmentLiveDataObserver2(this, 10))
        viewModel.savedCardHolder.observe(viewLifecycleOwner, app.ui.observers.ObserverCallback(this, 10))
        viewModel.savedCardNumber.observe(viewLifecycleOwner, app.help2.FragmentLiveDataObserver(this, 6))
        viewModel.isProcessing.observe(viewLifecycleOwner, app.ui.observers.FragmentLiveDataObserver3(this, 8))
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner, app.ui.observers.FragmentLiveDataObserver(this, 9))
        viewModel.buttonLabelRes.observe(viewLifecycleOwner, app.help2.FragmentObserver(this, 7))
    }

    override fun getScreenName(): String = "SphTopupStatus"
    override fun getStartupMessage(): String = "SphTopupStatus"

    companion object {
        const val DEFAULT_INT = 0
    }
}
