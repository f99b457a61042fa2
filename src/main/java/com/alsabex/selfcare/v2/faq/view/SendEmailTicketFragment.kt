/*
 * Collects a support ticket in a form and sends it, with at most one uploaded file, through
 * ZendeskUploadViewModel. On start the view model is asked to fetch form data, and that result
 * fills the inquiry and mobile-number spinners and stores the subdomain, token and tags that later
 * uploads and submits carry. Text watchers rerun isFormValid to toggle the submit button, while a
 * debounced click flow builds a TicketRequest. A picked file passes through onActivityResult and
 * handleOpenFileResult into an upload action. The fetch, submit and upload results all return
 * through onResultReceived, which updates the chip, the error texts and the outcome dialogs.
 */
package com.alsabex.selfcare.v2.faq.view

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import com.google.android.material.chip.Chip
import ui.dialog2.SphereMessageDialog
import app.animation.OpenFileContract
import help.center.TicketRequest
import app.content.mapping.ZendeskUploadViewModel
import app.content.mapping.ZendeskUploadViewModel.UploadAction
import app.content.mapping.ZendeskUploadViewModel.UploadResult
import com.google.android.material.internal.TextWatcherAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.SecurePreferences
import region.CountryConfig
import support2.ZendeskEmailResponse
import app.faq.ticket.MoodSpinnerAdapter
import app.faq.ticket.OpenFileCallable

/**
 * Screen state lives in the lateinit view fields bound in initViews, so every method that touches
 * them may run only after initViews has finished.
 */
class SendEmailTicketFragment : MVVMBaseFragmentV2() {

    private lateinit var nameInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var alternativeEmailInput: EditText
    private lateinit var nricPassportInput: EditText
    lateinit var dobInput: EditText
    private lateinit var mobileNoSpinner: Spinner
    private lateinit var subjectInput: EditText
    private lateinit var inquiryTypeSpinner: Spinner
    lateinit var descriptionInput: EditText
    private lateinit var dobErrorText: TextView
    private lateinit var subjectErrorText: TextView
    private lateinit var inquiryErrorText: TextView
    private lateinit var nricErrorText: TextView
    private lateinit var descriptionErrorText: TextView
    private lateinit var inquiryTypeLayout: LinearLayout
    private lateinit var nricLayout: LinearLayout
    private lateinit var submitButton: Button
    private lateinit var attachmentButton: Button
    private lateinit var attachmentChip: Chip
    /**
     * Read from countryConfig in initViews; when false, the inquiry row is hidden and isFormValid
     * does not require a selection.
     */
    private var inquiryTypeEnabled: Boolean = false
    /**
     * When false, the NRIC row is hidden and isFormValid treats the NRIC as valid whatever its
     * text.
     */
    private var nricRequired: Boolean = false
    /**
     * Holds the Zendesk subdomain taken from the fetch result, and zendeskUrl reads it back.
     */
    private var selectedInquiryCode: String? = null
    /**
     * Holds the bearer token taken from the fetch result, and bearerToken reads it back.
     */
    private var selectedInquiryLabel: String? = null
    // The Zendesk subdomain and bearer token from the form config, which a file upload is sent with.
    val zendeskUrl: String get() = selectedInquiryCode.toString()
    val bearerToken: String get() = selectedInquiryLabel.toString()
    private var currentDialog: DialogFragment? = null
    /**
     * Collects the token returned by each file upload, which is sent as the ticket's attachments.
     * It is emptied when the chip is closed or an upload error arrives.
     */
    private var attachmentNames: ArrayList<String> = arrayListOf()
    /**
     * Tags from the fetch result, sent unchanged as the ticket's tags; stays empty until that
     * result arrives.
     */
    private var attachmentPaths: List<String> = listOf()


    private val userProfile: SecurePreferences by inject()
    private val countryConfig: CountryConfig = region.BuildCountryConfig()
    /**
     * English locale keeps the digits ASCII; 5 March 1990 becomes "1990-03-05".
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Holds the subscriptions that prepare picked files, cleared in onDestroyView so no upload
     * starts for a destroyed view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Scope that collects the submit click flow; kept so onDestroyView can cancel it, and that
     * cancellation also removes the click listener.
     */
    private var clickScope: CoroutineScope? = null


    private val ticketViewModel: ZendeskUploadViewModel by viewModel()

    /**
     * Hands the upload view model to the base fragment through its viewModel property.
     */
    override val viewModel get() = ticketViewModel

    @OptIn(FlowPreview::class)
    override fun initViews(view: View, savedInstanceState: Bundle?) {

        setSwipeRefreshEnabled(false)
        setToolbarVisible(true)
        useDialogForError = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        setToolbarTitle(getString(R.string.submit_a_request))
        // Panning instead of resizing keeps the focused field visible above the keyboard without
        // relaying out the form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Initialize views
        nameInput = view.findViewById(R.id.name)
        dobInput = view.findViewById(R.id.date_of_birth)
        emailInput = view.findViewById(R.id.email)
        alternativeEmailInput = view.findViewById(R.id.alternative_email)
        nricPassportInput = view.findViewById(R.id.nric_passport)
        mobileNoSpinner = view.findViewById(R.id.mobile_no_spinner)
        subjectInput = view.findViewById(R.id.subject)
        inquiryTypeSpinner = view.findViewById(R.id.inquiry_type_spinner)
        descriptionInput = view.findViewById(R.id.description)
        inquiryTypeLayout = view.findViewById(R.id.inquiry_type_layout)
        nricLayout = view.findViewById(R.id.nric_layout)
        val subjectLayout: LinearLayout = view.findViewById(R.id.subject_layout)
        submitButton = view.findViewById(R.id.button)
        submitButton.visibility = View.VISIBLE
        attachmentButton = view.findViewById(R.id.btn_attachment)
        attachmentChip = view.findViewById(R.id.chip_attachment)

        nricErrorText = view.findViewById(R.id.error_txt_nric)
        dobErrorText = view.findViewById(R.id.error_txt_dob)
        subjectErrorText = view.findViewById(R.id.error_txt_subject)
        inquiryErrorText = view.findViewById(R.id.error_txt_inquiry)
        descriptionErrorText = view.findViewById(R.id.error_txt_description)

        // Both flags must be set before any watcher fires, since isFormValid reads them.
        inquiryTypeEnabled = countryConfig.isInquiryTypeEnabled()
        inquiryTypeLayout.visibility = if (inquiryTypeEnabled) View.VISIBLE else View.GONE

        nricRequired = countryConfig.isNricRequired()
        nricLayout.visibility = if (nricRequired) View.VISIBLE else View.GONE

        // Prefills from the stored profile; the fetch result can later replace the email.
        nameInput.setText(userProfile.firstName)
        emailInput.setText(userProfile.userEmail)

        // Opens the picker on today's date; DatePickerDialog months are zero-based, as
        // Calendar.set expects, so the month passes through with no offset.
        dobInput.setOnClickListener {
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    calendar.set(year, month, dayOfMonth)
                    dobInput.setText(dateFormat.format(calendar.time))
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Only the fields that isFormValid checks get watchers; the name and email fields do not
        // change the button.
        dobInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                submitButton.isEnabled = isFormValid()
            }
        })

        nricPassportInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                submitButton.isEnabled = isFormValid()
            }
        })

        subjectInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                submitButton.isEnabled = isFormValid()
            }
        })

        descriptionInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                submitButton.isEnabled = isFormValid()
            }
        })

        // Keeps the scrolling parent from stealing touches while the description is being scrolled
        descriptionInput.setOnTouchListener { v, event ->
            if (descriptionInput.hasFocus()) {
                // While the description has focus, the parent may not intercept, so the text
                // scrolls instead of the page.
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits, so a lift of any finger matches
                // ACTION_UP and hands touches back to the parent.
                if ((event?.action)?.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the EditText still handle the touch for scrolling and cursor
            // placement.
            false
        }

        // With read permission the picker opens at once; otherwise permission is requested under
        // code 10000, and onRequestPermissionsResult opens the same picker once it is granted.
        attachmentButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PERMISSION_GRANTED
            ) {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                }
                // 1151 equals requestCodeBase and is the code onActivityResult matches to read the
                // picked file.
                startActivityForResult(intent, 1151)
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 10000)
            }
        }

        // Asks for the form data; its UploadResultTickets result fills the spinners and the upload
        // settings.
        ticketViewModel.load(false, UploadAction.UploadActionFetch)

        // Debounce emits only after 1000 ms with no further tap: taps at 0 ms and 400 ms send one
        // request at about 1400 ms.
        submitButton.clicks().debounce(1000).onEach {
            // Validity is checked again at submit time, which also refreshes the error texts; an
            // invalid form sends nothing.
            if (isFormValid()) {
                val details = TicketRequest.Customer(
                    name = nameInput.text.toString().trim(),
                    email = emailInput.text.toString().trim(),
                    altEmail = alternativeEmailInput.text.toString().trim(),
                    number = mobileNoSpinner.selectedItem.toString().trim(),
                    dateOfBirth = (dobInput.text.toString().trim()),
                    nric = nricPassportInput.text.toString().trim()
                )
                // Attachments are the upload tokens, not file names, and tags come from the fetch
                // result.
                val meta = TicketRequest.Meta(
                    subject = subjectInput.text.toString().trim(),
                    description = descriptionInput.text.toString().trim(),
                    attachments = attachmentNames,
                    inquiryType = getSelectedInquiryType(),
                    tags = attachmentPaths
                )
                val request = TicketRequest(
                    customer = details,
                    meta = meta
                )
                    // The outcome returns as UploadResultRequest in onResultReceived.
                    ticketViewModel.load(false, UploadAction.UploadActionRequest(request))
            }
        }.launchIn(MainScope().also { clickScope = it })

        // Closing the chip drops every upload token and re-enables the attachment button, which
        // stays disabled while a file is attached.
        attachmentChip.setOnCloseIconClickListener {
            attachmentNames.clear()
            attachmentChip.visibility = View.GONE
            attachmentButton.isEnabled = true
            attachmentChip.text = ""
            submitButton.isEnabled = isFormValid()
        }
    }

    /**
     * Turns clicks into a flow: each click sends Unit, and when the collecting scope is cancelled
     * awaitClose removes the listener.
     */
    private fun View.clicks(): Flow<Unit> = callbackFlow {
        setOnClickListener { trySend(Unit) }
        awaitClose { setOnClickListener(null) }
    }

    /**
     * Dispatches on the result type produced by each upload action: fetch, ticket submit, file
     * upload or upload error.
     */
    override fun <T> onResultReceived(result: T) {
        when (result) {
            is UploadResult.UploadResultTickets -> {
                // With no inquiry options the spinner keeps no adapter, so getSelectedInquiryType
                // returns null.
                val inquiryOptions = result.response.result?.zendesk?.inquiryOptions
                if (inquiryOptions != null) {
                    // MoodSpinnerAdapter must hold InquiryOption items, because
                    // getSelectedInquiryType casts the selection to that type.
                    val adapter = activity?.let { MoodSpinnerAdapter(it, inquiryOptions) }
                    inquiryTypeSpinner.adapter = adapter
                }
                // Populate the spinner with mobile numbers
                val mobileNumbers = result.response.result?.userDetails?.mobileNumbers
                if (mobileNumbers != null) {
                    val adapter =
                        activity?.let {
                            ArrayAdapter(
                                it,
                                android.R.layout.simple_spinner_item,
                                mobileNumbers
                            )
                        }
                    adapter?.setDropDownViewResource(com.alsabex.selfcare.id.R.layout.support_simple_spinner_dropdown_item)
                    mobileNoSpinner.adapter = adapter
                    // With zero or one number there is nothing to choose, so the dropdown
                    // background is removed.
                    if (mobileNumbers.size < 2) {
                        mobileNoSpinner.background = null // A single number needs no dropdown background
                    }
                }
                // These values feed zendeskUrl and bearerToken, which every file upload sends.
                selectedInquiryCode = result.response.result?.zendesk?.zendeskSubdomain.toString()
                selectedInquiryLabel = result.response.result?.zendesk?.bearerToken.toString()
                // A null tag list becomes empty, so the ticket always has a list to send.
                attachmentPaths = (result.response.result?.zendesk?.tags as ArrayList<String>?) ?: listOf()
                // The server email wins when present; a null or empty one, for example "", falls
                // back to the stored profile email.
                emailInput.setText(
                    if (!result.response.result?.userDetails?.email.isNullOrEmpty()) {
                        result.response.result?.userDetails?.email
                    } else {
                        userProfile.userEmail
                    }
                )
                // Run to refresh the error texts after the form is filled; the returned Boolean is
                // not used here.
                isFormValid()
            }

            is UploadResult.UploadResultRequest -> {
                // The success dialog uses code 20000, which onActivityResult matches to dismiss it
                // and leave the screen.
                if (result.response.success) {
                    fragmentManager?.let { manager ->
                        val dialog = SphereMessageDialog.make {
                            titleText = getString(R.string.success)
                            message = getString(R.string.email_ticket_success_msg)
                            positiveText = getString(R.string.got_it)
                        }
                        // Kept so onActivityResult can dismiss the dialog it shows.
                        currentDialog = dialog

                        dialog.setTargetFragment(
                            this@SendEmailTicketFragment,
                            20000
                        )
                        // Not cancelable, so the dialog closes only through its button.
                        dialog.isCancelable = false
                        dialog.show(manager, "SphereDialogFragment")
                    }
                } else if (!result.response.success) {
                    // The failure dialog uses code 30000, which only dismisses it and keeps the
                    // form open for corrections.
                    fragmentManager?.let { manager ->
                        val dialog = SphereMessageDialog.make {
                            titleText = getString(R.string.uh_oh)
                            message = getString(R.string.email_error_msg)
                            positiveText = getString(R.string.got_it)
                        }
                        currentDialog = dialog

                        dialog.setTargetFragment(
                            this@SendEmailTicketFragment,
                            30000
                        )
                        dialog.isCancelable = false
                        dialog.show(manager, "SphereDialogFragment")
                    }
                    val errorResponse = result.response.failure
                    // Only the field names "nric" and "dob" are marked; any other reported field
                    // is ignored.
                    errorResponse?.incorrectFields?.forEach {
                        if (it == "nric") {
                            nricErrorText.visibility = View.VISIBLE
                            nricErrorText.text = getString(R.string.Incorrect_nric)
                        } else if (it == "dob") {
                            dobErrorText.visibility = View.VISIBLE
                            dobErrorText.text = getString(R.string.Incorrect_dob)
                        }
                    }
                }
            }

            is UploadResult.UploadResultFile -> {
                // Each upload's token is appended, and the chip shows the first attachment's file
                // name when the response lists any.
                attachmentNames.add(result.response.upload.token)
                result.response.upload.attachments?.let {
                    if (it.isNotEmpty()) {
                        attachmentChip.visibility = View.VISIBLE
                        attachmentChip.text = it[0]?.fileName
                    }
                }
                // Blocks a second upload until the chip is closed or an upload error resets the
                // state.
                attachmentButton.isEnabled = false
            }
            is UploadResult.UploadResultError -> {
                // Any upload error empties all tokens and restores the attachment controls.
                attachmentNames.clear()
                attachmentChip.visibility = View.GONE
                attachmentChip.text = ""
                attachmentButton.isEnabled = true
            }
        }
    }

    /**
     * Returns true only when every required field is filled, and sets each error text's visibility
     * as a side effect. Whitespace-only input such as "  " trims to empty and counts as missing.
     */
    fun isFormValid(): Boolean {

        val isDobValid = dobInput.text.toString().trim().isNotEmpty()
        // The text is reset on each call because a failed submit can put the server's
        // incorrect-DOB message in the same view.
        dobErrorText.text = getString(R.string.please_enter_a_valid_date_of_birth)
        dobErrorText.visibility = if (isDobValid) View.GONE else View.VISIBLE

        val isSubjectValid = subjectInput.text.toString().trim().isNotEmpty()
        subjectErrorText.visibility = if (isSubjectValid) View.GONE else View.VISIBLE

        // Stays true when NRIC is not required, so the field never blocks submission in that case.
        var isNricValid: Boolean = true

        if (nricRequired) {
            isNricValid = nricPassportInput.text.toString().trim().isNotEmpty()
            // Resets text that a failed submit may have replaced with the incorrect-NRIC message.
            nricErrorText.text = getString(R.string.cannot_be_blank)
            nricErrorText.visibility = if (isNricValid) View.GONE else View.VISIBLE
        }

        // Stays true when inquiry types are disabled; otherwise a null or empty option value
        // counts as missing.
        var isInquirySelected: Boolean = true
        if (inquiryTypeEnabled) {
            val selectedInquiryType = getSelectedInquiryType()
            isInquirySelected = !selectedInquiryType.isNullOrEmpty()
            inquiryErrorText.visibility = if (isInquirySelected) View.GONE else View.VISIBLE
        }

        val isDescriptionValid = descriptionInput.text.toString().trim().isNotEmpty()
        descriptionErrorText.visibility = if (isDescriptionValid) View.GONE else View.VISIBLE

        return isNricValid && isDobValid && isSubjectValid && isInquirySelected && isDescriptionValid
    }

    /**
     * Returns the selected option's value, or null when the spinner has no selection or no
     * adapter.
     */
    fun getSelectedInquiryType() =
        if (inquiryTypeSpinner.selectedItem != null) (inquiryTypeSpinner.selectedItem as ZendeskEmailResponse.ZendeskEmailResult.Zendesk2.InquiryOption).value else null

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK is handled, so a cancelled picker and the dialogs' codes without it do
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1151 -> {
                    val result = when {
                        requestCode == 1151 ->
                            when {
                                resultCode == Activity.RESULT_OK && intent != null -> {
                                    val uri = intent.data
                                    if (uri != null) {
                                        // The stream is opened before the name lookup; a missing
                                        // file is logged and the method returns after handling
                                        // Failure.
                                        val inputStream = try {
                                            requireActivity().application.contentResolver.openInputStream(
                                                uri
                                            )
                                        } catch (e: FileNotFoundException) {
                                            Logger.error(e)
                                            return handleOpenFileResult(OpenFileContract.OpenFileResult.Failure)
                                        }
                                        val contentResolver = requireContext().contentResolver
                                        val cursor = contentResolver.query(
                                            uri, null, null, null, null
                                        )
                                        // A null cursor leaves the name null, which turns the
                                        // result into Failure.
                                        val fileName: String? = cursor?.let {
                                            val nameIndex =
                                                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                            // Only the first row's display name is read.
                                            cursor.moveToFirst()
                                            val fullFileName: String = cursor.getString(nameIndex)
                                            cursor.close()

                                            // The substring keeps the dot and starts at the last
                                            // dot: "report.final.pdf" gives ".pdf", and "scan"
                                            // with no dot gives null.
                                            val fileExtension =
                                                fullFileName.lastIndexOf('.').let { dotIndex ->
                                                    if (dotIndex != -1) fullFileName.substring(
                                                        dotIndex
                                                    ) else null
                                                }

                                            // Keys of validExtensions are matched with the leading
                                            // dot, because the extracted suffix includes it.
                                            if (fileExtension == null || !OpenFileContract.validExtensions.containsKey(
                                                    fileExtension
                                                )
                                            ) {
                                                val mimeType = contentResolver.getType(uri)

                                                if (mimeType != null && OpenFileContract.mimeTypes.containsKey(
                                                        mimeType
                                                    )
                                                ) {
                                                    // A name without a known extension gets the suffix
                                                    // that mimeTypes maps to the resolver's type, for
                                                    // example "scan" plus that mapped suffix.
                                                    fullFileName + OpenFileContract.mimeTypes[mimeType]
                                                } else {
                                                    Logger.info(
                                                        "unknown file type: $mimeType, for file: $fullFileName"
                                                    )
                                                    // An unknown type is logged but still passes,
                                                    // keeping its name unchanged.
                                                    fullFileName
                                                }
                                            } else {
                                                fullFileName
                                            }
                                        }

                                        when {
                                            // Success needs both an open stream and a name; either
                                            // being null gives Failure.
                                            inputStream != null && fileName != null ->
                                                OpenFileContract.OpenFileResult.Success(
                                                    fileName,
                                                    inputStream
                                                )

                                            else -> OpenFileContract.OpenFileResult.Failure
                                        }
                                    } else {
                                        OpenFileContract.OpenFileResult.Failure
                                    }
                                }

                                else -> OpenFileContract.OpenFileResult.Cancelled
                            }

                        else -> OpenFileContract.OpenFileResult.NotHandled
                    }

                    handleOpenFileResult(result)
                }

                // Success dialog: dismiss it and pop the back stack to leave the form.
                20000 -> {
                    currentDialog?.dismiss()
                    activity?.supportFragmentManager?.popBackStack()
                    }
                // Failure dialog: dismiss only, so the entered data stays for a retry.
                30000 -> {
                    currentDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Only Success starts work; Failure, Cancelled and NotHandled end here with no change to the
     * screen.
     */
    private fun handleOpenFileResult(result: OpenFileContract.OpenFileResult) {
        when (result) {
            is OpenFileContract.OpenFileResult.Success -> {
                // OpenFileCallable runs on the io scheduler, and its result is delivered on the
                // main thread, where the view model is called.
                Observable.fromCallable(OpenFileCallable(this, result))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ uploadResult ->
                        (uploadResult as java.io.File).let {
                            // The upload sends the stored subdomain and token with the file's
                            // name; its result returns as UploadResultFile or UploadResultError.
                            ticketViewModel.load(false, UploadAction.UploadActionFile(zendeskUrl, it.name, it, bearerToken))
                        }
                    }, { })
                    .let { disposables.add(it) }
            }

            OpenFileContract.OpenFileResult.Failure,
            OpenFileContract.OpenFileResult.Cancelled,
            OpenFileContract.OpenFileResult.NotHandled -> {
            }
        }
    }

    /**
     * Clearing the disposables stops pending file preparation, and cancelling the scope ends the
     * click flow, whose awaitClose removes the listener. Nulling the field lets the next initViews
     * store a fresh scope.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        clickScope?.cancel()
        clickScope = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grant array counts as denied, as does any single denied entry.
        val permissionsGranted = grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED }
        when (requestCode) {
            // When denied, nothing opens and the user must tap the attachment button again.
            10000 -> if (permissionsGranted) {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                }
                startActivityForResult(intent, 1151)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun getContentLayoutId() = layoutId

    /**
     * requestCodeBase has the same value, 1151, that the picker calls and onActivityResult use as
     * a literal.
     */
    companion object {
        /** Request code of the attachment picker. */
        const val requestCodeBase = 1151

        /**
         * Builds the fragment with the given bundle as its arguments; a null bundle leaves it with
         * none.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): SendEmailTicketFragment {
            return SendEmailTicketFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The screen name and the startup message return the same text.
     */
    override fun getScreenName(): String = "SendEmailTicketFragment"

    override fun getStartupMessage(): String = "SendEmailTicketFragment"

    private val layoutId: Int = R.layout.fragment_send_email_ticket
}
