/*
 * Collects an email on the login screen and hands it to the login flow. The continue button is
 * enabled only while EmailTextWatcher reports a valid email. On click, the email goes into the
 * activity-shared LoginViewModel, the host activity's TextStreamFactory gives a stream, and each
 * value that stream emits becomes the token of an EmailEntered event. The host must implement
 * TextStreamFactory, which onAttach checks before any click can happen. An IS_SIGN_IN argument
 * switches the texts to the sign-up wording.
 */
package com.alsabex.selfcare.v2.login

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.ServerOptionView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import textstream.TextStreamFactory
import app.animation.EmailTextWatcher

open class EmailLogInFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so loginId and deviceId set here are
     * visible to the other login fragments in the same activity.
     */
    private val viewModel: LoginViewModel by sharedViewModel()

    private lateinit var recaptchaBridge: TextStreamFactory
    private lateinit var helloView: TextView
    private lateinit var socialTextView: TextView
    private lateinit var emailInput: TextInputEditText
    private lateinit var continueButton: Button
    private lateinit var signUpView: TextView
    /**
     * Nullable and updated with safe calls, because findViewById returns null when the layout has
     * no tvDisclaimer.
     */
    private var disclaimerView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that is not a TextStreamFactory fails at attach time rather than later,
        // when continue is pressed.
        recaptchaBridge = requireActivity() as? TextStreamFactory
            ?: throw Exception("Host activity must implement RecaptchaBridge")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_email_log_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helloView = view.findViewById(R.id.tVHello)
        val welcomeView = view.findViewById<TextView>(R.id.tvWelcome)
        socialTextView = view.findViewById(R.id.tvSocialText)
        val emailLayout = view.findViewById<TextInputLayout>(R.id.tlEmail)
        emailInput = view.findViewById(R.id.etEmail)
        continueButton = view.findViewById(R.id.bContinue)
        signUpView = view.findViewById(R.id.tvSignUp)
        val serverOptionView = view.findViewById<ServerOptionView>(R.id.sovOptions)
        disclaimerView = view.findViewById(R.id.tvDisclaimer);

        signUpView.paintFlags = Paint.UNDERLINE_TEXT_FLAG


        // Compared with true because arguments may be null and getBoolean defaults to false, so
        // without the flag the layout's login texts stay.
        if(arguments?.getBoolean("IS_SIGN_IN") == true) {
            helloView.text = resources.getText(R.string.signup_welcome)
            socialTextView.text = resources.getText(R.string.signup_social_text)
            signUpView.text = resources.getString(R.string.signup_login_text)
            // INVISIBLE keeps the disclaimer's space in the layout, so the views around it do not
            // shift.
            disclaimerView?.visibility = View.INVISIBLE;
        }

        emailInput.addTextChangedListener(EmailTextWatcher { validEmail ->
            continueButton.isEnabled = validEmail
        })
        continueButton.setOnClickListener {
            // The view model is filled before the stream is observed, so the EmailEntered handler
            // sees this email, the null login token values and this deviceId.
            viewModel.loginId = emailInput.text.toString()
            viewModel.setLoginToken(null, null, null, null, null)
            viewModel.deviceId = "LoginSignupFragment"

            // Every click calls createStream and observes again; LoginRegistrationActivity returns
            // the same stream instance on each call.
            recaptchaBridge.createStream().observe { recaptchaToken ->
                viewModel.load(false, LoginViewModel.LoginEvent.EmailEntered(recaptchaToken));
            }
        }
        signUpView.setOnClickListener {
            // Delegates to the activity's back handling, which in LoginRegistrationActivity may be
            // swallowed by a dismissable PickLoginFragment or may open the parent activity.
            requireActivity().onBackPressed()
        }
    }

    companion object {
        // Tag of this screen in the login flow; its hash is the request code of its results.
        const val tag = "EmailLogInFragment"
    }
}
