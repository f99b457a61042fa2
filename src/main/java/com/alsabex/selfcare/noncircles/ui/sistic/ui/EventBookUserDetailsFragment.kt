/*
 * Collects the buyer's first name, last name, email and phone for an event booking and hands them
 * back to the confirmation screen. onViewCreated binds the views and attaches the input watchers
 * and the agreement listener. It then prefills the fields from OrderApi.getUserDetails while a
 * progress bar shows, and opens a retry dialog if that fetch fails. updateNextButtonState gates
 * the Next button on three input layouts and the agreement checkbox. On Next, onClick wraps the
 * fields in a UserDetails, passes it to the EventBookConfirmationFragment target by calling its
 * onActivityResult directly, and pops the back stack; the fetch subscription is cleared in
 * onDestroyView.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import app.animation.ViewUtils
import app.booking.UserDetails
import app.callbacks5.EmailTextWatcher
import app.callbacks5.FirstNameTextWatcher
import app.callbacks5.PhoneTextWatcher
import app.callbacks5.SettingsCheckListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import service.errors.parseError
import org.koin.android.ext.android.inject
import app.common.subscribeWithRetry
import ticketing.OrderApi
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog

class EventBookUserDetailsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Bound in onViewCreated; reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstNameEditText: TextInputEditText
    lateinit var firstNameInputLayout: TextInputLayout
    lateinit var emailEditText: TextInputEditText
    lateinit var emailInputLayout: TextInputLayout
    lateinit var mobileNoEditText: TextInputEditText
    lateinit var phoneInputLayout: TextInputLayout
    lateinit var agreeCheckbox: CheckBox
    lateinit var nextBtn: Button
    lateinit var totalAmountView: View
    lateinit var tvNotice: TextView
    lateinit var agreeText: TextView
    lateinit var backButtonLayout: View
    lateinit var progressBar: ProgressBar
    lateinit var lastNameEditText: TextInputEditText
    /**
     * Holds the prefill subscription so that onDestroyView can cancel it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Koin-injected and used here only for the getUserDetails prefill.
     */
    private val userDetailsRepository: OrderApi by inject()

    /**
     * Next is enabled only when none of the first-name, email and phone layouts shows an error and
     * the box is checked. For example, an email error gives errorCount 1, so the button stays
     * disabled even with the box ticked. Last name has no layout in this count, so it never blocks
     * the button.
     */
    fun updateNextButtonState() {
        var errorCount = 0
        if (firstNameInputLayout.error != null) errorCount++
        if (emailInputLayout.error != null) errorCount++
        if (phoneInputLayout.error != null) errorCount++
        nextBtn.isEnabled = errorCount == 0 && agreeCheckbox.isChecked
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Tapping the label flips the checkbox, and that change fires its checked-change
            // listener just as a direct tap would.
            R.id.agreeText -> agreeCheckbox.isChecked = !agreeCheckbox.isChecked
            R.id.nextBtn -> {
                view.run { ViewUtils.hideKeyboard(view) }
                val firstName = firstNameEditText.text.toString()
                val lastName = lastNameEditText.text.toString()
                val email = emailEditText.text.toString()
                val phone = mobileNoEditText.text.toString()

                val userDetails = UserDetails(firstName = firstName, lastName = lastName, email = email, phoneNo = phone)
                // This local name shadows the Fragment property. The safe cast yields null when no
                // target was set or the target has another type; the details are then dropped, but
                // the back stack is still popped.
                val targetFragment = (targetFragment as? EventBookConfirmationFragment)
                targetFragment?.run {
                    val resultIntent = Intent()
                    resultIntent.putExtra("USER_DETAILS", userDetails)
                    // Calls the target's onActivityResult directly with RESULT_OK and request code
                    // 1111, the same code passed to setTargetFragment at the end of onViewCreated.
                    targetFragment.onActivityResult(1111, Activity.RESULT_OK, resultIntent)
                }
                // Runs after the result is handed over and returns the user to the previous
                // back-stack entry.
                activity?.supportFragmentManager?.popBackStack()
            }
            R.id.backButtonLayout -> { activity?.onBackPressed() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_event_user_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firstNameEditText = view.findViewById(R.id.firstNameEditText)
        firstNameInputLayout = view.findViewById(R.id.firstNameInputLayout)
        emailEditText = view.findViewById(R.id.emailEditText)
        emailInputLayout = view.findViewById(R.id.emailInputLayout)
        mobileNoEditText = view.findViewById(R.id.mobileNoEditText)
        phoneInputLayout = view.findViewById(R.id.phoneInputLayout)
        agreeCheckbox = view.findViewById(R.id.agreeCheckbox)
        nextBtn = view.findViewById(R.id.nextBtn)
        totalAmountView = view.findViewById(R.id.totalAmountView)
        tvNotice = view.findViewById(R.id.tvNotice)
        agreeText = view.findViewById(R.id.agreeText)
        backButtonLayout = view.findViewById(R.id.backButtonLayout)
        lastNameEditText = view.findViewById(R.id.lastNameEditText)
        progressBar = view.findViewById(R.id.progressBar)

        // The watchers are attached before the prefill starts, so the setText calls in the success
        // callback also pass through them.
        firstNameEditText.addTextChangedListener(FirstNameTextWatcher(this))
        emailEditText.addTextChangedListener(EmailTextWatcher(this))
        mobileNoEditText.addTextChangedListener(PhoneTextWatcher(this))
        agreeCheckbox.setOnCheckedChangeListener(SettingsCheckListener(this, 0))

        // Stays visible until the fetch ends; both the success and the error callback hide it.
        progressBar.visibility = View.VISIBLE
        disposables.add(userDetailsRepository.getUserDetails().subscribeWithRetry(
                {
            progressBar.visibility = View.GONE
            // Server values overwrite anything the user has already typed into these four fields.
            firstNameEditText.setText(it.firstName)
            lastNameEditText.setText(it.lastName)
            emailEditText.setText(it.email)
            mobileNoEditText.setText(it.phoneNo)
        }
                , {
            progressBar.visibility = View.GONE
            // Uses the parsed server message when one is present, otherwise the generic
            // loading-error text.
            val reason = it.parseError()?.message
            val builder = SphereMessageBuilder()
            builder.title = getString(R.string.event_book_error)
            builder.message = reason ?: getString(R.string.data_loading_error_message_title)
            builder.positiveButton = getString(R.string.retry)
            val dialog = SphereMessageDialog()
            // The builder's title, buttons and message, including negativeButton, which is never
            // set here, are copied into the dialog's arguments under fixed keys, together with
            // builder.extras.
            dialog.arguments = Bundle().apply {
                putString("x_title", builder.title)
                putString("x_pos_btn", builder.positiveButton)
                putString("x_neg_btn", builder.negativeButton)
                putString("x-msg", builder.message)
                putAll(builder.extras)
            }
            dialog.show(parentFragmentManager, "SphereDialogFragment")
        }, 1))

        // The total amount is hidden, the notice is shown, and Next gets the confirm label.
        totalAmountView.visibility = View.GONE
        tvNotice.visibility = View.VISIBLE
        nextBtn.text = getString(R.string.event_book_user_details_confirm_btn)
        agreeText.setOnClickListener(this)
        nextBtn.setOnClickListener(this)
        backButtonLayout.setOnClickListener(this)
        (activity?.supportFragmentManager?.findFragmentByTag("EventBookConfirmationFragment") as? EventBookConfirmationFragment)?.let { setTargetFragment(it, 1111) }
    }

    /**
     * Both return the class name as a fixed string.
     */
    override fun getScreenName(): String = "EventBookUserDetailsFragment"
    override fun getStartupMessage(): String = "EventBookUserDetailsFragment"

    override fun onDestroyView() {
        // Disposes the prefill subscription before the view goes, so its callbacks cannot write to
        // destroyed views. Using clear rather than dispose keeps the composite usable if the view
        // is created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val defaultValue = 0
    }
}
