/*
 * Hosts an email-verification step: it inflates a data-bound layout, reads its arguments and
 * mirrors the shared view model's LiveData into the input field, submit button and progress bar.
 * The view model is scoped to the parent fragment, so this screen shares its state with that
 * parent and must be hosted inside one. onCreateView sets the insurance flag and the observers,
 * and onViewCreated then wires the verify button to sendOTP and records one view event, choosing
 * the tracker by that flag.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc

import app.analytics.sphere.SphereOnboardingTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelStoreOwner
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import androidx.databinding.DataBindingUtil
import app.binding.FragmentSphereEmailVerificationBinding
import app.insurance.tracking.InsuranceTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.animation.addRequiredValidation

class SphereEmailVerificationFragment : BaseFragment() {

    /**
     * Only whether the "insurance_product_id" argument is present counts, not its value; it is set
     * in onCreateView before onViewCreated reads it.
     */
    var hasInsuranceProduct = false
    lateinit var binding: FragmentSphereEmailVerificationBinding

    val viewModel: EmailVerificationViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(parentFragment as ViewModelStoreOwner) }
    )

    private val emailVerificationService: SphereOnboardingTracker by inject()

    val ekycService: InsuranceTracker by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_email_verification, container, false)
        hasInsuranceProduct = arguments?.getString("insurance_product_id") != null

        // This is set before the observer below is added, so the field is prefilled once the view
        // lifecycle starts; a missing argument writes null, which that observer ignores.
        viewModel.otpCode.value = arguments?.getString("verified_mail")
        viewModel.uiState
                .observe(viewLifecycleOwner, { state ->
                    if (state != null) {
                        // Any non-null state drops focus from the input.
                        binding.inputField.clearFocus()
                    }
                })

        viewModel.otpCode.observe(viewLifecycleOwner, { code: String? ->
            if (code != null) {
                binding.inputField.setText(code)
            }
        })

        addRequiredValidation(binding.inputField,
                R.string.update_address_mandatory_fields
        )

        viewModel.emailTextWatcher
                .observe(viewLifecycleOwner, {
                    it?.let {
                        // Any non-null watcher value clears an error shown on the field.
                        binding.inputField.error = null
                    }
                })
        viewModel.isSubmitEnabled
                .observe(viewLifecycleOwner, {
                    // Null counts as disabled.
                    binding.submitButton.isEnabled = it == true
                })
        viewModel.isProgressVisible
                .observe(viewLifecycleOwner, {
                    if (it == true) {
                        binding.progressBar.visibility = View.VISIBLE
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mVerifyEmailBtn: Button = view.findViewById(R.id.verify_email)
        mVerifyEmailBtn.setOnClickListener {
            // Sends whatever text the field holds at the moment of the click.
            viewModel.sendOTP(binding.inputField.text.toString())
        }
        // Tracked once when the screen is shown, not on click
        if (hasInsuranceProduct) {
            ekycService.trackEmailVerificationView()
        } else {
            // A missing argument is tracked as an empty string.
            emailVerificationService.trackEmailVerifyViewed(
                    arguments?.getString("verified_mail").orEmpty()
            )
        }
    }

    override fun getScreenName(): String = "SphereEmailVerificationFragment"

    override fun getStartupMessage(): String = ""

    companion object
}
