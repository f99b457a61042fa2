package com.alsabex.selfcare.noncircles.ui.sistic.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics.event.ContentInstrumentation
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.SelectEventSeatViewModel
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView
import time.toString as formatPattern
import ui.dialog2.SphereMessageDialog
import app.callbacks5.CirclesTermsSpan
import app.callbacks5.EventHeaderFragment
import app.callbacks5.NextButtonToggleListener
import app.callbacks5.SisticTermsSpan
import app.booking.EventConfirmationInfo
import app.booking.EventSeatMap
import app.booking.EventShowTimings
import app.booking.EventTicketPrice
import app.booking.PromoCodeInfo
import app.booking.SeatOfferResponse
import app.booking.UserDetails
import java.time.ZonedDateTime
import java.math.BigDecimal
import java.util.LinkedHashMap
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.model2.Currency
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.CredentialsAccessor
import rxhelpers.repeatWithDelay
import app.common.subscribeWithRetry
import service.errors.toServiceException
import textwatchers.AfterTextChangedWatcher

class EventBookConfirmationFragment : EventHeaderFragment(), View.OnClickListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: EventBookConfirmationViewModel by viewModel()
    private val seatSelectViewModel: SelectEventSeatViewModel by viewModel()
    lateinit var productId: String
    var headerImageUrl: String? = null
    var event: EventShowTimings.ShowTiming? = null
    var selectedSession: EventSeatMap.SeatSection.SeatLevel? = null
    var selectedProduct: EventSeatMap.SeatSection? = null
    @JvmField var eventCode:String? = null
    var selectedSeatIds: SeatOfferResponse.ReservedSet? = null
    var selectedAddOnIds = mutableListOf<Long>()
    var reservedSeatIds = mutableListOf<Long>()
    var sessionKey: String? = null
    val ticketQuantities: MutableMap<EventTicketPrice, Int> = LinkedHashMap()
    private val paymentProfile: CredentialsAccessor by inject()
    val promoCodeTracker: ContentInstrumentation by inject()
    @JvmField var promoDiscount: PromoCodeInfo? = null
    private lateinit var editTimeIcon: ImageView
    private lateinit var editSeatIcon: ImageView
    private lateinit var termsText: TextView
    private lateinit var termsCheckbox: AppCompatCheckBox
    lateinit var nextButton: Button
    private lateinit var paymentView: PaymentMethodView
    lateinit var applyCodeButton: Button
    lateinit var promoCodeInput: EditText
    lateinit var promoStatusText: TextView
    private lateinit var promoCodeLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    private lateinit var eventDateText: TextView
    private lateinit var eventTimeText: TextView
    private lateinit var eventVenueText: TextView
    private lateinit var eventNameText: TextView
    private lateinit var headerView: RelativeLayout
    private lateinit var eventSeatsText: TextView
    private lateinit var ticketPriceText: TextView
    private lateinit var sisticFeeText: TextView
    private lateinit var discountAmountText: TextView
    private lateinit var totalPriceText: TextView
    var currencyText: String by ChangedValueDelegate("")
    val mainHandler = Handler(Looper.getMainLooper())
    var processingDialog: AlertDialog? = null
    var pendingAction:Int = 0
    var confirmationInfo: EventConfirmationInfo? = null

    fun handleViewState(viewState: EventBookConfirmationViewModel.ConfirmationState?) {
           processingDialog?.dismiss()
            when(viewState){
                is EventBookConfirmationViewModel.ConfirmationState.Error -> {
                    SphereMessageDialog.make {
                        title = getString(R.string.oops)
                        message = viewState.message?:getString(R.string.data_loading_error_message_title)
                        positiveText = getString(R.string.btn_got_it)
                    }.show(parentFragmentManager, "SphereDialogFragment")
                }
                is EventBookConfirmationViewModel.ConfirmationState.Success -> {
                    promoDiscount = viewState.data
                    applyCodeButton.setText(R.string.btn_clear)
                    promoStatusText.visibility = View.VISIBLE
                    promoStatusText.isEnabled = true
                    promoStatusText.setText(R.string.sistic_promo_code_apply_success)
                    promoCodeInput.isEnabled = false
                    updatePriceSummary()
                    promoCodeTracker.trackPromoCode(promoCodeInput.text.toString(), true)
                }
                is EventBookConfirmationViewModel.ConfirmationState.Idle -> {
                    promoStatusText.visibility = View.VISIBLE
                    promoStatusText.isEnabled = false
                    promoStatusText.setText(R.string.sistic_promo_code_apply_failed)
                    promoCodeInput.isEnabled = true
                    promoCodeLayout.visibility = View.GONE
                    promoCodeTracker.trackPromoCode(promoCodeInput.text.toString(), false)
                }
                else -> Unit
            }
    }

    fun updatePriceSummary():BigDecimal {
        var ticketPrice = BigDecimal.ZERO
        var feesPrice = BigDecimal.ZERO
        for ((key, quantity) in ticketQuantities) {
            val quantityDecimal = BigDecimal.valueOf(quantity.toLong())
            var fee = BigDecimal.ZERO
            for (fees in key.feeList) {
                fee = fee.add(fees.charge.amount)
            }
            currencyText = key.priceValueAmount.currency
            ticketPrice = ticketPrice.add(quantityDecimal.multiply(key.priceValueAmount.amount))
            feesPrice = feesPrice.add(quantityDecimal.multiply(fee))
        }
        val formatter = CurrencyMappers.DefaultMoneyFormatter()

        ticketPriceText.text =
            formatter.apply(Currency(currencyText, ticketPrice, "$"))
        sisticFeeText.text = formatter.apply(Currency(currencyText, feesPrice, "$"))
        val totalText: String
        if (promoDiscount != null) {
            promoCodeLayout.visibility = View.VISIBLE
            discountAmountText.text =
                "-${formatter.apply(Currency(currencyText, promoDiscount!!.discount, "$"))}"
            totalText = formatter.apply(Currency(currencyText, promoDiscount!!.finalAmt, "$"))
        } else {
            promoCodeLayout.visibility = View.GONE
            totalText = formatter.apply(Currency(currencyText, ticketPrice + feesPrice, "$"))
        }
        totalPriceText.text  = totalText
        return feesPrice + ticketPrice
    }

    override fun getScreenName() = "EventBookConfirmationFragment"

    override fun getStartupMessage() = "EventBookConfirmationFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_event_book_confirmation, container, false)

    override fun onDestroyView() {
        mainHandler.removeCallbacks(hideProcessingTask)
        super.onDestroyView()
    }

    val hideProcessingTask = Runnable {
        hideProcessingTaskAction()
    }
    private fun  hideProcessingTaskAction(){
        processingDialog?.dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmationInfo = arguments?.getParcelable<EventConfirmationInfo>("event_confirmation_info")
        this.confirmationInfo = confirmationInfo
        eventCode = confirmationInfo?.circlesEventId
        productId = confirmationInfo?.productId ?: throw NullPointerException("product id cannot be null")
        editTimeIcon = view.findViewById(R.id.editTime)
        editSeatIcon = view.findViewById(R.id.editSeatImage)
        termsText = view.findViewById(R.id.termsConditionText)
        termsCheckbox = view.findViewById(R.id.termsConditionCheckbox)
        nextButton = view.findViewById(R.id.nextBtn)
        paymentView = view.findViewById(R.id.pmvPayment)
        applyCodeButton = view.findViewById(R.id.btnApplyCode)
        promoCodeInput = view.findViewById(R.id.etPromoCode)
        promoStatusText = view.findViewById(R.id.tvPromoStatus)
        promoCodeLayout = view.findViewById(R.id.llPromoCodeData)
        progressBar = view.findViewById(R.id.progressBar)
        eventDateText = view.findViewById(R.id.eventDateText)
        eventTimeText = view.findViewById(R.id.eventTimeText)
        eventVenueText = view.findViewById(R.id.eventVenueText)
        eventNameText = view.findViewById(R.id.eventNameText)
        headerView=view.findViewById(R.id.headerView)
        eventSeatsText=view.findViewById(R.id.eventSeatsText)
        ticketPriceText = view.findViewById(R.id.ticketPriceText)
        sisticFeeText = view.findViewById(R.id.sisticFeeText)
        discountAmountText = view.findViewById(R.id.tvDiscountAmt)
        totalPriceText = view.findViewById(R.id.totalPriceText)

        headerImageUrl = confirmationInfo?.imageUrl
        event = confirmationInfo?.showTimings
        selectedProduct = confirmationInfo?.category
        selectedSession = confirmationInfo?.section
        sessionKey = confirmationInfo?.mode
        selectedSeatIds = confirmationInfo?.selectedSeatSet
        confirmationInfo?.seatsSelect?.apply {
            selectedAddOnIds.addAll(this)
        }
        confirmationInfo?.seatsRelease?.apply {
            reservedSeatIds.addAll(this)
        }
        confirmationInfo?.ticketQuantity.apply {
            this?.let { ticketQuantities.putAll(it) }
        }
        viewModel.paymentStatus.observe(viewLifecycleOwner, Observer { if (it == EventBookConfirmationViewModel.PaymentStatus.FAILURE) showPaymentErrorDialog() })
        viewModel.paymentStatus.observe(viewLifecycleOwner, Observer { if (it == EventBookConfirmationViewModel.PaymentStatus.PROCESSING) showProcessingDialog() })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.uiState.observe(viewLifecycleOwner, Observer { handleViewState(it) })
        viewModel.orderResult.observe(viewLifecycleOwner, app.callbacks5.FragmentObserver(this, 0))
        viewModel.paymentStatus.observe(viewLifecycleOwner, app.callbacks5.DispatchingObserver(this, 0))
        val imageUrl = confirmationInfo?.imageUrl?:""
        headerImageUrl = imageUrl
        event = confirmationInfo?.showTimings
        bindHeader(imageUrl, null, null, headerView)
        eventNameText.text = event?.showTitle
        nextButton.text = getString(R.string.event_book_confirmation)
        termsText.apply {
            text = SpannableString(getString(R.string.event_sistic_terms_conditions))
                .apply {
                    setSpan(SisticTermsSpan(this@EventBookConfirmationFragment), 32, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(CirclesTermsSpan(this@EventBookConfirmationFragment), 50, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        nextButton.setOnClickListener(this)
        event?.let {
            val date = ZonedDateTime.parse(it.showDate)
            eventDateText.text = date.dayOfMonth.toString()+" "+date.formatPattern("MMMM")+" "+date.formatPattern("yyyy")
            eventTimeText.text = date.formatPattern("hh:mm a")
            eventVenueText.text = it.venue
        }
            val seats = StringBuilder()
            var qty = 0
            for (q in ticketQuantities.values) qty += q
            seats.append(qty).append("x ")
            selectedProduct?.priceCatAlias?.let { seats.append(it).append(", ") }
            selectedSession?.seatLevelAlias?.let { seats.append(it) }
            selectedSeatIds?.apply {
               val seatLabels = StringBuilder()
               seatsReservedList?.let {
                   for (i: Int in it.indices) {
                       seatLabels.append(it[i].seatRowAlias)
                           .append(" ")
                           .append(it[i].seatAlias)
                       if (i < it.size - 1) seatLabels.append(", ")
                   }
               }

               seats.apply {
                   append('\n')
                           .append(seatLabels.toString())
               }
            }

            eventSeatsText.text = seats.toString()
        applyCodeButton.isEnabled = false
        promoCodeInput.addTextChangedListener(AfterTextChangedWatcher {
            applyCodeButton.isEnabled = !it.isNullOrEmpty()
            promoStatusText.visibility = View.INVISIBLE
        })
        applyCodeButton.setOnClickListener {
            if ((promoCodeInput.isEnabled)) {
                viewModel.applyPromoCode(
                    productId,
                    promoCodeInput.text.toString(),
                    updatePriceSummary()
                )
            } else {
                promoDiscount = null
                promoCodeInput.isEnabled = true
                promoCodeInput.text.clear()
                updatePriceSummary()
            }
        }
        paymentView.setIcon(paymentProfile.phoneNumber)
        paymentView.setNumber(paymentProfile.userType)
        updatePriceSummary()
        editTimeIcon.setOnClickListener(this)
        editSeatIcon.setOnClickListener(this)
        termsText.setOnClickListener(this)
        termsCheckbox.setOnCheckedChangeListener(NextButtonToggleListener(this))
        promoCodeTracker.trackScreenView()
    }

    fun showProcessingDialog(){
        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
        val vi = LayoutInflater.from(activity)
        val content = vi.inflate(R.layout.dialog_payment_processing, null, false)
        content.findViewById<TextView>(R.id.dialogTitle).apply {
            this.text = getString(R.string.event_book_payment_processing)
        }
        content.findViewById<TextView>(R.id.dialogBodyText).apply {
            this.text =  getString(R.string.event_book_payment_processing_body)
        }

        builder.setView(content)
        builder.setCancelable(false)
        processingDialog = builder.create()
        processingDialog?.show()
        mainHandler.post(hideProcessingTask)
    }

    fun getValidPromoCode():String? {
        return if(promoCodeInput.text.toString().isNotEmpty() && promoDiscount!= null) promoCodeInput.text.toString() else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            val details = data?.getParcelableExtra<UserDetails>("USER_DETAILS")
          if(details != null){
              viewModel.orderRequest = details
              submitBooking()
          }

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onPaymentSuccess()
        } else if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            data?.apply {
                getStringExtra("order_id")?.let{ orderId ->
                    val model = viewModel
                    // Asked again every 3 s while the payment is processing; the status it settles on is
                    // shown as a confirmed order's is, and a failed call as an error.
                    model.disposables.add(
                        model.repository.getOrderStatus(orderId).repeatWhen { repeatWithDelay(3L, it) }
                            .takeUntil { !it.status.equals(EventBookConfirmationViewModel.PaymentStatus.PROCESSING.statusValue(), true) }
                            .lastOrError()
                            .subscribeWithRetry(
                                onSuccess = { order ->
                                    model.confirmation = order
                                    EventBookConfirmationViewModel.PaymentStatus.values().firstOrNull { it.statusValue().equals(order.status, true) }
                                        ?.let { model.paymentStatus.value = it }
                                },
                                onError = {
                                    model.uiState.value = EventBookConfirmationViewModel.ConfirmationState.Error(
                                        it.toServiceException(requireContext()).message)
                                },
                                tryTimes = 0
                            )
                    )
                }
            }
        }
    }
    /** The payment page came back OK (request 100): the order is confirmed with the ticketing API. */
    fun onPaymentSuccess() {
        viewModel.confirmOrder()
    }

    fun showPaymentErrorDialog(){
        SphereMessageDialog.make {
            title = getString(R.string.event_book_error)
            message = getString(R.string.event_book_payment_try_again)
            positiveText = getString(R.string.retry)
        }.show(parentFragmentManager, "SphereDialogFragment")
    }

    private fun submitBooking(){
            selectedSession?.let { session->
                viewModel.submitEventBookOrderRequest(
                    productId,
                    ticketQuantities,
                    session,
                    sessionKey.orEmpty(),
                    selectedAddOnIds,
                    reservedSeatIds,
                    eventCode.orEmpty(),
                    getValidPromoCode().orEmpty()
                )
            }
    }

    // Accepts a new value only when it differs from the current one.
    private class ChangedValueDelegate<T>(
        initialValue: T
    ) : ObservableProperty<T>(initialValue) {
        override fun beforeChange(
            property: KProperty<*>,
            oldValue: T,
            newValue: T
        ): Boolean = oldValue != newValue
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.editSeatImage -> {
                fragmentManager?.apply {
                    popBackStack("EventBookConfirmationFragment",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }

            R.id.nextBtn -> {
                if(!nextButton.isEnabled)return
                if(viewModel.orderRequest != null) {
                    submitBooking()
                }
                else (activity as? FragmentNavigator)?.createPageFragment(16006, false)
                promoCodeTracker.trackConfirmClick()
            }

            R.id.editTime -> {
                val reservedSets = ArrayList(selectedAddOnIds)
                reservedSets.addAll(reservedSeatIds)
                seatSelectViewModel.releaseSeats(productId, reservedSets).subscribe()
                fragmentManager?.popBackStack(2, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            R.id.termsConditionText ->{
                termsCheckbox.isChecked = !termsCheckbox.isChecked
                nextButton.isEnabled = termsCheckbox.isChecked
            }
        }
    }
}
