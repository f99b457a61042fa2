/*
 * Shows the details of one card transaction. initViews reads the transaction from the arguments
 * and stores it in a field. It then puts that transaction into the view model's state as a success
 * state, reports the card type when one is given, binds the views and wires the click handlers.
 * onResultReceived fills the views from the stored field rather than from its argument, so it
 * relies on initViews having run first. The info button reaches showInfoDialog through the
 * companion's handleClick.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.transaction

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import util.ImageLoader
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.widget.SphereDetailItem
import app.animation.loadImage
import android.widget.Toast
import org.koin.android.ext.android.inject
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import app.analytics.sphere.CardTransactionTracker
import app.sphere.transactions.SphereEventHandler
import app.util.AppUtils
import app.viewmodel.UiStateViewModel
import java.util.Locale

class SphereTransactionDetailFragment : MVVMBaseFragmentV2() {

    /**
     * Injected through Koin; initViews writes the transaction into its mutableState.
     */
    override val viewModel: SphereEventHandler by inject()
    private val cardTypeController: CardTransactionTracker by inject()

    private lateinit var transaction: Transaction

    private val layoutId = R.layout.fragment_sphere_transaction_detail

    private lateinit var innerToolbar: Toolbar
    private lateinit var tvCardPrice: TextView
    private lateinit var ivInfo: ImageView
    private lateinit var sdAbout: SphereDetailItem
    private lateinit var ivToolbarBg: ImageView
    private lateinit var tvMerchant: TextView
    private lateinit var tvTxnPrice: TextView
    private lateinit var tvTxnExchangeRate: TextView
    private lateinit var sdLocation: SphereDetailItem
    private lateinit var sdDate: SphereDetailItem
    private lateinit var sdTime: SphereDetailItem
    private lateinit var sdCategory: SphereDetailItem
    private lateinit var sdReference: SphereDetailItem
    private lateinit var sdStatus: SphereDetailItem

    override fun getScreenName(): String {
        return "SphereTxnDetailFrag"
    }

    override fun getStartupMessage(): String {
        return ""
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // A null arguments bundle or a missing "x-transaction" entry throws here, so a fragment
        // built by newInstance(null) fails at this point.
        transaction = arguments?.getParcelable("x-transaction")
            ?: throw IllegalStateException("Transaction must not be null!")
        // The transaction arrives complete in the arguments, so the state is set straight to
        // success with it instead of going through a running state.
        viewModel.mutableState.value = UiStateViewModel.UiState.SuccessState(transaction)

        setSwipeRefreshEnabled(false)
        // Tracking happens only when "x-type" is present. Any value other than the physical key,
        // including an unknown one, counts as virtual.
        arguments?.getString("x-type")?.let { type ->
            val cardType = if (type == Card.Type.PHYSICAL.key) {
                CardType.PHYSICAL
            } else {
                CardType.VIRTUAL
            }
            cardTypeController.trackTransactionDetailsViewed(cardType)
        }

        // These lateinit views must be assigned before onResultReceived touches them.
        innerToolbar = view.findViewById(R.id.innerToolbar)
        tvCardPrice = view.findViewById(R.id.tvCardPrice)
        ivInfo = view.findViewById(R.id.ivInfo)
        sdAbout = view.findViewById(R.id.sdAbout)
        ivToolbarBg = view.findViewById(R.id.ivToolbarBg)
        tvMerchant = view.findViewById(R.id.tvMerchant)
        tvTxnPrice = view.findViewById(R.id.tvTxnPrice)
        tvTxnExchangeRate = view.findViewById(R.id.tvTxnExchangeRate)
        sdLocation = view.findViewById(R.id.sdLocation)
        sdDate = view.findViewById(R.id.sdDate)
        sdTime = view.findViewById(R.id.sdTime)
        sdCategory = view.findViewById(R.id.sdCategory)
        sdReference = view.findViewById(R.id.sdReference)
        sdStatus = view.findViewById(R.id.sdStatus)

        innerToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        innerToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Credit transactions get a green price and a hidden info button. Other types keep the
        // layout's defaults.
        if (transaction.type == Transaction.Type.CREDIT) {
            tvCardPrice.setTextColor(ImageLoader.getColor(requireActivity(), R.color.apple))
            ivInfo.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden for credits; the click goes
        // through the companion's handleClick.
        ivInfo.setOnClickListener { handleClick(this, it) }
        // The about item only shows a toast; it opens no further detail.
        sdAbout.setOnClickListener {
            Toast.makeText(requireContext(), "This information is currently unavailable.", Toast.LENGTH_SHORT).show()
        }
    }

    /** The info button's click: explains the transaction in a message dialog. */
    private fun showInfoDialog() {
            // Only the message and the positive button are set, so the title and negative button
            // pass on whatever the builder holds by default.
            val builder = SphereMessageBuilder().apply {
                message = getString(R.string.sphere_transaction_info_dialog_msg)
                positiveButton = getString(R.string.ok)
            }
            // The dialog reads its texts from these argument keys
            val dialog = SphereMessageDialog()
            dialog.arguments = Bundle().apply {
                putString("x_title", builder.title)
                putString("x_pos_btn", builder.positiveButton)
                putString("x_neg_btn", builder.negativeButton)
                putString("x-msg", builder.message)
                putAll(builder.extras)
            }
            // Shown under the tag "SphereDialogFragment".
            AppUtils.showDialogIfAdded(this, dialog, "SphereDialogFragment", null, 0)
    }

    override fun <T> onResultReceived(t: T) {
        //Load Image
        loadImage(ivToolbarBg, transaction.merchant.image.url, R.drawable.ic_no_transactions)

        //Initialize Views
        tvMerchant.text = transaction.merchant.name
        tvCardPrice.text = transaction.amount.cardCurrency.format()
        // isDifferentCurrency controls both the original-price line and the exchange-rate line.
        // Their texts are set either way.
        tvTxnPrice.visibility = (if (transaction.amount.isDifferentCurrency) View.VISIBLE else View.GONE)
        // The display-currency amount is wrapped in parentheses next to the card-currency price.
        tvTxnPrice.text = "(${CurrencyMappers.MoneyMapper().apply(transaction.amount.displayCurrency)})"
        tvTxnExchangeRate.visibility = (if (transaction.amount.isDifferentCurrency) View.VISIBLE else View.GONE)
        tvTxnExchangeRate.text = transaction.getRateDisplay()
        sdLocation.setDetailText(transaction.merchant.address.toString())
        // "d MMMM" gives a day and a full month name, for example "5 March".
        sdDate.setDetailText(transaction.formatTime("d MMMM"))
        // Lowercasing turns "3.05PM" into "3.05pm".
        sdTime.setDetailText(transaction.formatTime("h.mma").lowercase(Locale.getDefault()))
        // The subtext shows the zone offset after a literal GMT, inside parentheses.
        sdTime.setSubDetailText(transaction.formatTime("('GMT'ZZ)"))
        sdCategory.setDetailText(transaction.merchant.category)
        sdReference.setDetailText(transaction.refNo)
        // The raw status key is shown without further mapping.
        sdStatus.setDetailText(transaction.status.key)
    }

    companion object {
        val defaultValue = 0

        /** The info button's click handler (ActionClickListener kind 15): shows the info dialog. */
        @JvmStatic
        fun handleClick(fragment: SphereTransactionDetailFragment, view: View) {
            fragment.showInfoDialog()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): SphereTransactionDetailFragment {
            val fragment = SphereTransactionDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
