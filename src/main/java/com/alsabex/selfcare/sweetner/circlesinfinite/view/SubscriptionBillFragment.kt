/*
 * Collects a bill waiver request: the user picks a subscription plan from a spinner, chooses an
 * invoice date in a dialog, types an amount and attaches a bill image. onCreateView inflates the
 * binding. onViewCreated fills the spinner and labels from the injected view model, then wires the
 * listeners and LiveData observers. The fields uploadedBillUri and selectedPlanId, together with
 * the bound views, hold the form state. Every input change calls updateSubmitButtonState, which
 * re-derives whether submit is allowed. The date dialog reports back through onActivityResult with
 * request code 1.
 */
package com.alsabex.selfcare.sweetner.circlesinfinite.view

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import textwatchers.AfterTextChangedWatcher
import app.animation.ViewUtils
import app.binding.FormLayoutBinding
import app.cinemas.ActionClickHandler
import app.callbacks5.DispatchingObserver
import app.callbacks5.FragmentObserver
import app.dashboard.observers.WaiverResultObserver
import app.subscription.Subscription
import app.ui.billing.InvoiceDatePickerFragment
import app.ui.billing.SubscriptionAdapter

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.fragment.BaseCaptureDocsFragment

import org.koin.android.ext.android.inject

import java.math.BigDecimal

class SubscriptionBillFragment : BaseCaptureDocsFragment(),
    View.OnClickListener, View.OnTouchListener {
    companion object {
        /**
         * Position 0 counts as no plan chosen, so the first spinner entry (index 0 of
         * associatedItems) acts as a placeholder.
         */
        const val DEFAULT_POSITION = 0

        // The submit button is enabled only once a plan, an invoice date, a positive amount and a bill image are set.
        fun SubscriptionBillFragment.updateSubmitButtonState() {
            binding.run {
                // The button is reset to disabled on each call, so the result never depends on an
                // earlier call; it is re-enabled below only when every check passes.
                counterText.isClickable = false
                val position = spinner.selectedItemPosition
                counterText.setBackgroundResource(R.drawable.button_lightgray_bg_disabled_shape_round)
                if (position != DEFAULT_POSITION && secondEditText.text.isNotEmpty()) {
                    // The amount "" or "abc" parses to null and "0" parses to zero, so both keep
                    // the button gray. For example, "12.50" with a plan at position 2, a date and
                    // an image makes it blue and clickable.
                    binding.editText.text.toString()
                        .toBigDecimalOrNull()
                        .let { input: BigDecimal? ->
                            if ((input != null && input > BigDecimal.ZERO) && uploadedBillUri != null) {
                                counterText.setBackgroundResource(R.drawable.button_blue_bg_shape_round)
                                counterText.isClickable = true
                            }
                        }
                }
            }
        }
    }

    /**
     * Resolved through Koin on the first getViewModel call, not at construction.
     */
    private val viewModelLazy: Lazy<CirclesInfiniteViewModel> = inject()
    lateinit var binding: FormLayoutBinding
    /**
     * Set only by a successful file selection and read by the submit check.
     */
    var uploadedBillUri: Uri? = null
    /**
     * Holds the chosen Subscription's name, not its index, and stays "" while position 0 is
     * selected.
     */
    var selectedPlanId: String = ""
    private lateinit var adapter: SubscriptionAdapter


    fun getViewModel(): CirclesInfiniteViewModel = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.subscription_bill_fragment,
                container,
                false
            )
        return binding.root
    }

    /**
     * Inner so the capture callbacks can write uploadedBillUri and refresh the button. The three
     * views are looked up inside the view passed in.
     */
    inner class UploadViewHolder(view: View) : BaseCaptureDocsFragment.CaptureCallback {
        val uploadedBillImage: ImageView = view.findViewById(R.id.uploaded_bill)
        val uploadIcon: ImageView = view.findViewById(R.id.upload_icon)
        val uploadTitle: TextView = view.findViewById(R.id.upload_title)

        override fun onFileSelected(uri: Uri, filePath: String, fileInfo: BaseCaptureDocsFragment.FileInfo?) {
            uploadIcon.visibility = View.GONE
            uploadTitle.visibility = View.GONE
            uploadedBillImage.visibility = View.VISIBLE
            uploadedBillImage.setImageURI(uri)
            // The URI is stored before the refresh so that the check sees the new image.
            uploadedBillUri = uri
            updateSubmitButtonState()
        }

        /**
         * uploadedBillUri is left unchanged here, so an image chosen earlier still counts for the
         * button check.
         */
        override fun onError(e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            uploadedBillImage.visibility = View.GONE
            updateSubmitButtonState()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; other result codes do nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Matches the request code passed to setTargetFragment in onClick.
                    1 -> {
                        // This is null when data or the extra is absent, and setting null text
                        // leaves the date field empty, so submit stays disabled.
                        val invoiceDate = data?.getStringExtra("date_info")
                        // Setting the date text is followed by a refresh of the submit button.
                        binding.secondEditText.setText(invoiceDate)
                        updateSubmitButtonState()
                    }
                    else -> {
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Each click first hides the keyboard and takes focus off the amount field.
        ViewUtils.hideKeyboard(view)
        binding.editText.clearFocus()
        if (view != null) {
            when (view.id) {
                R.id.layout_upload_bill -> {
                    val holder = UploadViewHolder(view.findViewById(R.id.layout_upload_bill))
                    chooseDocument(holder)
                }
                R.id.sub_bill_invoice_date -> {
                    // The current date text is passed so the picker can open on it.
                    val timeValue = binding.secondEditText.text.toString()
                    val invoicePicker = InvoiceDatePickerFragment().apply {
                        arguments = Bundle().apply { putString("invoiceDate", timeValue) }
                        // Routes the picker's result back to this fragment's onActivityResult
                        // under code 1.
                        setTargetFragment(this@SubscriptionBillFragment, 1)
                    }
                    invoicePicker.show(parentFragmentManager, "SubscriptionBillInvoiceDateDialog")
                }
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        ViewUtils.hideKeyboard(view)
        binding.editText.clearFocus()
        // Returning false lets the spinner still handle the touch and open its list.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each item's index equals its spinner position. A missing subscription type gives an
        // empty list.
        val subscriptionList =
            getViewModel().subscriptionType.get()?.associatedItems.orEmpty().mapIndexed { index, subscriptionName ->
                Subscription(index, subscriptionName)
            }

        adapter = SubscriptionAdapter(
            requireContext(),
            R.layout.item_subscription_layout,
            subscriptionList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Runs before the position check, so returning to position 0 also disables submit.
                updateSubmitButtonState()
                if (position == 0) return
                val selectedPlan = parent?.getItemAtPosition(position)
                // The cast holds because the adapter was built only from Subscription items.
                val subscription = selectedPlan as Subscription
                selectedPlanId = subscription.name
                binding.spinner.setSelection(position)
            }
        }

        // Each block below fills its views only when the view model value is non-null; otherwise
        // the layout defaults stay.
        getViewModel().subscriptionDate.get()?.let {
            with(binding) {
                secondEditText.hint = it.placeholder
                valueText.text = it.title
                label.text = it.help
            }
        }

        getViewModel().subscriptionAmount.get()?.let {
            with(binding) {
                subtitleText.text = it.title
                titleText.text = it.help
                editText.hint = it.placeholder
                textView.text = it.prefilled
            }
        }

        getViewModel().planInfo.get()?.let {
            with(binding) {
                // The upload help is rendered as HTML markup.
                actionText.text = Html.fromHtml(it.uploadForm?.help)
                inputStateText.text = it.footer
                helperText.text = it.header
                counterText.text = it.buttonTitle
            }
        }
        // Falls back to an empty title when no subscription type is set.
        binding.footerText.text = getViewModel().subscriptionType.get()?.title ?: ""

        binding.secondEditText.setOnClickListener(this)
        binding.actionLayout.setOnClickListener(this)
        binding.spinner.setOnTouchListener(this)
        // Each edit of the amount re-runs the submit check.
        binding.editText.addTextChangedListener(AfterTextChangedWatcher {
            updateSubmitButtonState()
        })
        with(binding) {
            // The submit click handler. The isClickable flag set by the submit check governs
            // whether taps reach it.
            counterText.setOnClickListener(
                ActionClickHandler(this, this@SubscriptionBillFragment, 1)
            )
        }
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than the fragment.
        getViewModel().resultState.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        getViewModel().isLoading.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        getViewModel().eventSignal.observe(viewLifecycleOwner, WaiverResultObserver(this@SubscriptionBillFragment, 2))
    }

    override fun getToolbarTitle() = getString(R.string.bill_waiver_title)
    /**
     * The class's simple name serves as both the screen name and the startup message.
     */
    override fun getScreenName(): String = SubscriptionBillFragment::class.java.simpleName
    override fun getStartupMessage(): String = SubscriptionBillFragment::class.java.simpleName
}
