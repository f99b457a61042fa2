/*
 * Collects an email for registration and passes it to the shared LoginViewModel as an EmailEntered
 * event. The continue button is enabled only while EmailTextWatcher reports a valid email. On
 * click, the email and deviceId are stored first. Then the host activity's stream is observed, and
 * each emitted value is sent as the event's token. Unlike EmailLogInFragment, it does not call
 * setLoginToken before loading and has no sign-up switch.
 */
package com.alsabex.selfcare.v2.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import textstream.TextStreamFactory
import app.animation.EmailTextWatcher

open class EmailSNSRegisterFragment : Fragment() {

    private val viewModel: LoginViewModel by sharedViewModel()

    private lateinit var recaptchaBridge: TextStreamFactory
    private lateinit var emailInput: TextInputEditText
    lateinit var continueButton: Button

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting in onAttach makes a host without TextStreamFactory fail as soon as the fragment
        // attaches.
        recaptchaBridge = requireActivity() as? TextStreamFactory
            ?: throw Exception("Host activity must implement RecaptchaBridge")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_email_sns_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailLayout = view.findViewById<TextInputLayout>(R.id.tlEmail)
        emailInput = view.findViewById(R.id.etEmail)
        continueButton = view.findViewById(R.id.bContinue)


        emailInput.addTextChangedListener(EmailTextWatcher { validEmail ->
            continueButton.isEnabled = validEmail
        })
        continueButton.setOnClickListener {
            // loginId and deviceId must be set before load runs, because the EmailEntered event
            // carries only the token and the view model is shared across the activity.
            viewModel.loginId = emailInput.text.toString()
            viewModel.deviceId = "LoginSignupFragment"
            // A new observation is added on every click of the enabled button.
            recaptchaBridge.createStream().observe { recaptchaToken ->
                viewModel.load(false, LoginViewModel.LoginEvent.EmailEntered(recaptchaToken));
            }
        }
    }
}
