/*
 * Runs a login/signup screen where the user types either a mobile number or an e-mail address and
 * then goes through a captcha step. onCreate works out a dialing prefix and a sample number from
 * the region the shared LoginViewModel reports. onViewCreated binds the views and shows the
 * optional skip, SIM-activation and footer controls according to feature flags and remote config,
 * then puts the input into phone mode. updateInputMode swaps the hint, prefix, input type and text
 * watcher between the two modes. On continue, each value from the host activity's text stream is
 * sent to the view model as a captcha or e-mail event.
 */
package com.alsabex.selfcare.v2.login

import app.analytics.newrelic.NewRelicTracker
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.article.MultiClickListener
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.ServerOptionView
import com.alsabex.selfcare.v2.widgets.PrefixedEditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import remoteconfig.FeatureFlags
import config.RemoteConfig
import config.ServiceLocator
import listeners.ClickActionListener
import app.listeners.ClickDispatcher
import app.login.LoginViewModel
import app.ui.observers.ActionClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.prefs.AppConfig
import textstream.TextStreamFactory
import app.ui.ViewUtils
import app.measurement.AppUtils
import app.animation.EmailTextWatcher
import app.animation.PhoneNumberTextWatcher

open class LoginSignupMVVMFragment : Fragment() {

    /**
     * Scoped to the host activity, so loginId, deviceId, isdCode and country written here are seen
     * by other fragments that share this view model.
     */
    val viewModel: LoginViewModel by sharedViewModel()
    private val preferences: AppConfig by inject()
    private val analytics by inject<NewRelicTracker>()
    /**
     * Starts in phone mode; only updateInputMode(true) flips it, and onContinueClicked reads it to
     * choose the event type.
     */
    private var isPhoneMode = true
    private lateinit var closeImage: ImageView
    private lateinit var skipButton:Button
    private lateinit var messageView: TextView
    private lateinit var numberInput: PrefixedEditText
    private lateinit var continueButton: Button
    private lateinit var emailTextWatcher: EmailTextWatcher
    private lateinit var phoneTextWatcher: TextWatcher
    private lateinit var orLabel: TextView
    private lateinit var orStartDivider: View
    private lateinit var orEndDivider: View
    private lateinit var simInfoView: TextView
    private lateinit var activateSimButton: TextView
    val remoteConfig: RemoteConfig by lazy { ServiceLocator.get(RemoteConfig::class.java) }
    private lateinit var footerView: TextView
    /**
     * Set in onCreate and read by updateInputMode, so onCreate must run before any mode change or
     * the lateinit access throws.
     */
    private lateinit var iddPrefix: String
    private lateinit var sampleNumber: String
    /**
     * Assigned in onAttach and used by onContinueClicked, so the fragment must be attached before
     * Continue can work.
     */
    private lateinit var recaptchaBridge: TextStreamFactory
    private val featureFlags by lazy { ServiceLocator.get(FeatureFlags::class.java) }

    companion object {
        const val DEFAULT = 0
    }

    fun onContinueClicked(view: View) {
        viewModel.loginId = numberInput.text.toString()
        viewModel.deviceId = "LoginSignupFragment"
        // Each value the stream emits leads to one load call, wrapped as CaptchaSolved in phone
        // mode and as EmailEntered otherwise. The mode is read when the value arrives, not when
        // the button was clicked.
        recaptchaBridge.createStream().observe {
            viewModel.load(
                false,
                if (isPhoneMode) LoginViewModel.LoginEvent.CaptchaSolved(it) else LoginViewModel.LoginEvent.EmailEntered(it)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host activity to TextStreamFactory, so this fragment can only live in an
        // activity that implements it.
        recaptchaBridge = requireActivity() as TextStreamFactory?
            ?: throw Exception("Host activity must implement RecaptchaBridge")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val countryCode = viewModel.getCountryCode()
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        val type = PhoneNumberUtil.PhoneNumberType.MOBILE
        // The region code from the view model is passed to libphonenumber as a region to get an
        // example mobile number.
        val exampleNumber = phoneUtil.getExampleNumberForType(countryCode, type)
        if (countryCode == "ID") {
            // For region "ID" the national part of the example is replaced with a fixed value,
            // which changes the sample hint and the formatted prefix built below.
            exampleNumber.setNationalNumber(888888888L)
        }
        val (number, sample) = try {
            exampleNumber to phoneUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: NullPointerException) {
            // No example number for the region: only the calling code is shown
            Phonenumber.PhoneNumber().setCountryCode(phoneUtil.getCountryCodeForRegion(countryCode)) to "+${phoneUtil.getCountryCodeForRegion(countryCode)} "
        }
        // Splits the formatted number at its first space. For "+44 7400 123456", indexOf gives 3
        // and splitIndex 4, so iddPrefix is "+44 " and sampleNumber is "7400 123456". The fallback
        // "+N " gives prefix "+N " and an empty sample. A string with no space gives splitIndex 0,
        // so the prefix is empty and the whole string becomes the sample.
        val splitIndex = sample.indexOf(" ") + 1
        iddPrefix = sample.substring(0, splitIndex)
        sampleNumber = sample.substring(splitIndex, sample.length)
        // isdCode holds only the numeric calling code, while country gets the formatted prefix
        // with its "+" and trailing space.
        viewModel.isdCode = number.countryCode.toString()
        viewModel.country = iddPrefix
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_login_signup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeImage = view.findViewById(R.id.bClose)
        skipButton = view.findViewById(R.id.bSkip)
        messageView = view.findViewById(R.id.tvMessage)
        numberInput = view.findViewById(R.id.etNumber)
        val optionsView: ServerOptionView = view.findViewById(R.id.sovOptions)
        continueButton = view.findViewById(R.id.btnContinue)
        val welcomeView: TextView = view.findViewById(R.id.tvWelcome)
        orLabel = view.findViewById(R.id.orLabel)
        orStartDivider = view.findViewById(R.id.orStartDivider)
        orEndDivider = view.findViewById(R.id.orEndDivider)
        simInfoView = view.findViewById(R.id.ickSimInfo)
        activateSimButton = view.findViewById(R.id.btnActivateSim)
        footerView = view.findViewById(R.id.tvFooter)

        // Both watchers share this callback, so whichever watcher is attached decides whether
        // Continue is enabled.
        val enabler: (Boolean) -> Unit = { continueButton.isEnabled = it }
        phoneTextWatcher = PhoneNumberTextWatcher(enabler, viewModel.getCountryCode())
        emailTextWatcher = EmailTextWatcher(enabler)
        // Close and skip are wired and shown only when the skip flag is on; otherwise both are
        // hidden.
        if (featureFlags.isSkipEnabled()) {
            closeImage.setOnClickListener(ActionClickListener(this, 4))
            skipButton.setOnClickListener(ClickActionListener(this, 7))
            closeImage.visibility = View.VISIBLE
            skipButton.visibility = View.VISIBLE
        } else {
            closeImage.visibility = View.GONE
            skipButton.visibility = View.GONE
        }
        continueButton.setOnClickListener(ClickDispatcher(this, 11))


        ClevertapUtils.trackEvent(R.string.ct_events_discover_more_click, null)
        // Called with false, so the mode stays phone while the phone watcher, hint, prefix and
        // texts are applied. It must come after both watchers are created, because it touches both
        // lateinit fields.
        updateInputMode(false)

        // The "or" label, both dividers, the SIM info and the activation button are shown or
        // hidden together, based on remote config.
        if (remoteConfig.activateSimConfig.enabled) {
            orLabel.visibility = View.VISIBLE
            orStartDivider.visibility = View.VISIBLE
            orEndDivider.visibility = View.VISIBLE
            simInfoView.visibility = View.VISIBLE
            activateSimButton.visibility = View.VISIBLE
            if ("id".equals("au", ignoreCase = true)) {
                val btnTitle = getString(R.string.activate_button_title_updated)
                activateSimButton.text = AppUtils.fromHtmlText(btnTitle)
            }
            activateSimButton.setOnClickListener(app.callbacks5.ClickActionListener(this, 7))
        } else {
            orLabel.visibility = View.GONE
            orStartDivider.visibility = View.GONE
            orEndDivider.visibility = View.GONE
            simInfoView.visibility = View.GONE
            activateSimButton.visibility = View.GONE
        }

        footerView.visibility = if (remoteConfig.isFooterEnabled()) View.VISIBLE else View.GONE
        footerView.setOnClickListener(MultiClickListener(this, 10))
        // The cached number is restored after updateInputMode, which clears the field and disables
        // Continue; in the reverse order the cached value would be wiped. Continue is then enabled
        // directly instead of waiting on the watcher.
        val cachedNumber = preferences.preferences.getString("login_cached_number", "")
        if (cachedNumber?.isNotEmpty() == true) {
            numberInput.setText(cachedNumber)
            continueButton.isEnabled = true
        }
        analytics.trackPageLoaded("LoginSignupFragment")
    }

    // Switches the input between phone number and e-mail; flips the mode first when toggle is set
    fun updateInputMode(toggle: Boolean) {
        // With toggle false the current mode is simply applied again, which is how onViewCreated
        // sets up the first state.
        if (toggle) isPhoneMode = !isPhoneMode
        if (isPhoneMode) {
            numberInput.hint = sampleNumber
            numberInput.setPrefix(iddPrefix)
            // The other mode's watcher is removed before the new one is added, so only one watcher
            // controls the Continue state at a time.
            numberInput.removeTextChangedListener(emailTextWatcher)
            numberInput.inputType = InputType.TYPE_CLASS_PHONE
            numberInput.addTextChangedListener(phoneTextWatcher)
            var message = getString(R.string.lbl_welcome_msg_phone_updated)
            messageView.text = AppUtils.fromHtmlText(message)
            message = getString(R.string.lbl_registration_footer_phone)
            ViewUtils.setTextWithFade(footerView, AppUtils.fromHtmlText(message))
        } else {
            numberInput.hint = getString(R.string.lbl_sample_email)
            numberInput.setPrefix(null)
            numberInput.removeTextChangedListener(phoneTextWatcher)
            // E-mail mode drops the prefix and switches to text input with the e-mail variation.
            numberInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            numberInput.addTextChangedListener(emailTextWatcher)
            var message = getString(R.string.lbl_welcome_msg_email)
            messageView.text = AppUtils.fromHtmlText(message)
            message = getString(R.string.lbl_registration_footer_email)
            ViewUtils.setTextWithFade(footerView, AppUtils.fromHtmlText(message))
        }
        // Clearing the text and disabling Continue on every switch means a value typed in one mode
        // never carries into the other.
        numberInput.setText("")
        continueButton.isEnabled = false
    }
}
