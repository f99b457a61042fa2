/*
 * Shows the top-up amount form for the flow run by the parent fragment. Amount input is filtered,
 * marked as required and passed to the view model on each change. The view model's card details,
 * processing flag, submit flags, button label and input lock are observed for as long as the view
 * exists. The parent must implement SphereTopupHost, because onAttach casts it.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.topup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.addRequiredValidation
import extensions.onTextChanged
import app.binding.PaymentFormBinding
import app.click.ClickDispatcherA
import app.filters.AmountInputFilter
import app.topup.AmountEditorActionListener
import sphere.topup.SphereTopupHost
import com.alsabex.selfcare.discover.movies.MovieActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

internal class SphereTopupStartFragment : MVVMBaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }


    // Shared with the parent topup fragment
    override val viewModel: SphereTopupViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    @JvmField var listener: SphereTopupHost? = null
    lateinit var binding: PaymentFormBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireParentFragment throws if this fragment is not nested, and the cast throws
        // ClassCastException if the parent is not a SphereTopupHost.
        listener = requireParentFragment() as SphereTopupHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container because the fragment manager adds the
        // returned root itself. Since binding is lateinit, any use of it before this point throws.
        binding = PaymentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.primaryButton.setOnClickListener(
            MovieActionClickListener(
                this,
                12
            )
        )
        binding.etAmount.setFilters(arrayOf(AmountInputFilter()))
        binding.etAmount.setOnEditorActionListener(AmountEditorActionListener(this))
        binding.secondaryButton.setOnClickListener(ClickDispatcherA(this, 10))
        // The non-null assertion makes a null text argument throw instead of reaching
        // onAmountChanged.
        binding.etAmount.onTextChanged { text, _, _, _ ->
            viewModel.onAmountChanged(text!!)
        }
        binding.etAmount.addRequiredValidation(R.string.update_address_mandatory_fields)

        // Each observer is tied to viewLifecycleOwner, so its updates stop when the view is
        // destroyed, and a re-created view registers fresh observers instead of stacking onto old
        // ones.
        viewModel.cardLabelRes.observe(viewLifecycleOwner, app.dashboard.observers.WaiverResultObserver(this, 6))
        viewModel.isProcessing.observe(viewLifecycleOwner, app.discoversearch.FragmentLiveDataObserver(this, 6))
        viewModel.savedCardHolder.observe(viewLifecycleOwner, app.discoversearch.LiveDataDispatcher(this, 10))
        viewModel.savedCardNumber.observe(viewLifecycleOwner, app.ui.click2.LiveDataObserver(this, 7))
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner, app.ui.click2.FragmentObserver(this, 8))
        viewModel.buttonLabelRes.observe(viewLifecycleOwner, app.ui.observers.LiveDataObserver(this, 7))
        viewModel.canSubmit.observe(viewLifecycleOwner, app.observers2.FragmentObserver(this, 9))
        viewModel.isInputLocked.observe(viewLifecycleOwner, app.dashboard.observers.FragmentObserver(this, 10))
    }

    override fun getScreenName(): String = "SphTopupStartFrag"
    override fun getStartupMessage(): String = "SphTopupStartFrag"
}
