/*
 * Shows a passcode input for email verification and passes the entered code to an
 * EmailVerificationViewModel shared with the parent fragment. onCreateView inflates the binding,
 * wires the view model's LiveData and click handlers, and reads the arguments. onViewCreated then
 * sends one of two tracking events, sets up the input and seeds the view model. It must be hosted
 * as a child fragment, because the view model's owner is the parent.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.dashboard.observers.DispatchingObserver
import app.dashboard.observers.FragmentObserver
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.widget.PasscodeInputView.PasscodeInputListener
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import app.binding.PasscodeBinding
import app.insurance.tracking.InsuranceTracker
import app.help.ClickHandler
import map.FragmentNavigator
import app.callbacks5.ObserverDispatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.analytics.sphere.SphereOnboardingTracker

class SphereEmailConfirmationFragment: BaseFragment(), PasscodeInputListener {
    /**
     * Set in onCreateView and read in onViewCreated, which runs afterwards, so it is ready before
     * tracking.
     */
    private var hasInsuranceProduct = false
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PasscodeBinding
    /**
     * Scoped to the parent fragment so state is shared with it; a null parentFragment makes the
     * cast throw when the owner is resolved.
     */
    private val viewModel: EmailVerificationViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(parentFragment as ViewModelStoreOwner)
    })
    private var listener: FragmentNavigator? = null
    private val standardVerifier: SphereOnboardingTracker by inject()
    private val insuranceVerifier: InsuranceTracker by inject()

    /**
     * A null passcode is ignored.
     */
    override fun onPasscodeEntered(passcode: String?) {
        passcode?.let {
            getEmailViewModel().onOtpEntered(it)
        }
    }

    fun getEmailViewModel(): EmailVerificationViewModel = viewModel

    /**
     * Nothing happens on the first field; only the full entry is acted on.
     */
    override fun onFirstFieldFilled() {

    }

    override fun getScreenName(): String = SphereEmailConfirmationFragment::class.java.simpleName

    override fun getStartupMessage(): String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PasscodeBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        binding = this
        getEmailViewModel().uiState.observe(viewLifecycleOwner, ObserverDispatcher(this@SphereEmailConfirmationFragment, 10))
        submitButton.setOnClickListener(ClickHandler(this@SphereEmailConfirmationFragment, 10))
        errorView.setOnClickListener(MovieDialogClickListener(this@SphereEmailConfirmationFragment, 9))
        getEmailViewModel().isProgressVisible.observe(viewLifecycleOwner, DispatchingObserver(this@SphereEmailConfirmationFragment, 10))
        getEmailViewModel().otpCode.observe(viewLifecycleOwner, FragmentObserver(this@SphereEmailConfirmationFragment, 11))
        // True when the key holds any non-null value; a missing key or no arguments gives false.
        hasInsuranceProduct = arguments?.getString("insurance_product_id")?.let { true } ?: false
    }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hasInsuranceProduct) {
            insuranceVerifier.trackEmailOtpView()
        } else {
            standardVerifier.trackEmailOtpViewed()
        }

        with(binding) {
            // The input gets 6 fields and reports entry through this fragment's
            // PasscodeInputListener methods.
            passcodeInput.setAppcompatViewCount(6)
            passcodeInput.setPasscodeInputListener(this@SphereEmailConfirmationFragment)
            arguments?.let {
                // A missing verified_mail key sets otpCode to null.
                getEmailViewModel().otpCode.setValue(it.getString("verified_mail"))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the navigator null when the host is not a FragmentNavigator.
        listener = context as? FragmentNavigator
    }

    companion object
}
