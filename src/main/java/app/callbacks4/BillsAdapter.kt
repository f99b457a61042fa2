package app.callbacks4

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.bills2.BillTimelineItem
import app.bills2.BillsAUServiceItem
import app.bills2.BillsBannerItem
import app.bills2.BillsCurrentHeaderItem
import app.bills2.BillsEmailItem
import app.bills2.BillsFirstBillItem
import app.bills2.BillsFooterItem
import app.bills2.BillsHeaderItem
import app.bills2.BillsHistoryItem
import app.bills2.BillsInstantChargeItem
import app.bills2.BillsItem
import app.bills2.BillsPayNowItem
import app.bills2.BillsPaymentItem
import billitems.BillsPendingItem
import app.bills2.BillsUpComingBillItem
import app.bills2.BillsUsageLogsItem
import app.callbacks3.ItemClickListener
import app.ui.click2.ClickListener
import app.clicks.DispatchClickListener
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.menu.BillsEnum
import com.alsabex.selfcare.ui.bills.BillsViewModel
import app.seats.BonusClickListener
import app.seats.ContentClickListener
import app.binding.BillsUsageLogsItemBinding
import app.binding.IntlBillBannerItemBinding
import app.binding.IntlBillsAuServiceItemBinding
import app.binding.IntlBillsEmailItemBinding
import app.binding.IntlBillsHeaderItemBinding
import app.binding.IntlBillsPayNowItemBinding
import app.binding.IntlCurrentBillsItemDetailBinding
import app.binding.IntlCurrentBillsItemFooterBinding
import app.binding.IntlCurrentBillsItemHeaderBinding
import app.binding.IntlPaymentCardItemBinding
import app.binding.LayoutAccountSuspensionBinding
import app.binding.LayoutBillHistoryBinding
import app.binding.LayoutBillInstantChargesBinding
import app.binding.LayoutFirstBillInfoBinding
import app.binding.LayoutUpComingBillAmountBinding
import binding.PendingCardBillsLayoutBinding
import app.discover2.MultiActionClickListener
import app.discoversearch.LiveDataDispatcher
import com.bumptech.glide.Glide
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher
import map.FragmentNavigator
import app.bills.SuspensionBillItem
import app.ui.BaseViewHolder
import app.measurement.fromHtmlText

/**
 * Adapter for a RecyclerView that shows a mixed list of bill rows, one row per BillsItem. Each
 * item's id serves as its view type and selects a holder kind in onCreateViewHolder. The holders
 * are inner classes, so they can reach this adapter's context, billsViewModel, navigator and
 * callback. Each holder casts the item to its own concrete type before filling its views.
 */
class BillsAdapter(
    billsTimelineList: List<BillsItem>,
    val context: Context,
    val billsViewModel: BillsViewModel,
    val callback: IActionTypeController,
    val navigator: FragmentNavigator,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Inside onCreateViewHolder the parameter of the same name shadows this constant, so the
         * comparisons there use the parameter passed in by RecyclerView, not this 0.
         */
        const val viewType = 0
    }

    /**
     * Positions map straight onto this list: row i is items[i]. swap and updateFooter replace the
     * whole list rather than mutating it.
     */
    var items: List<BillsItem> = billsTimelineList

    @JvmField
    val viewModel: BillsViewModel = billsViewModel

    override fun getItemCount(): Int = items.size

    /**
     * The item's id goes back to RecyclerView unchanged and is then compared against BillsEnum
     * ordinals. An item must therefore carry the ordinal of its row kind: an item whose id equals
     * BillsEnum.PAYMENT_ITEM.ordinal gets a PaymentCardViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Every holder built in onCreateViewHolder is a BaseViewHolder<Any>, so this cast holds
        // for holders from this adapter. The holder's bind then casts the item to its concrete
        // class, so an id naming one kind on an item of another class throws ClassCastException.
        val itemHolder = (holder as BaseViewHolder<Any>)
        itemHolder.bind(item, position)
    }

    /**
     * The binding classes inflate with attachToRoot false because RecyclerView attaches the row
     * view itself. The branches are checked in order, but since enum ordinals are distinct, at
     * most one can match.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemHolder: BaseViewHolder<Any>

        if (viewType == BillsEnum.HEADER_ITEM.ordinal) {
            val binding = IntlBillsHeaderItemBinding.inflate(inflater, parent, false)
            itemHolder = IntlBillsHeaderViewHolder(binding)
        } else if (viewType == BillsEnum.CURRENT_HEADER_ITEM.ordinal) {
            val binding = IntlCurrentBillsItemHeaderBinding.inflate(inflater, parent, false)
            itemHolder = CurrentBillsHeaderViewHolder(binding)
        } else if (viewType == BillsEnum.CURRENT_LIST_ITEM.ordinal) {
            val binding = IntlCurrentBillsItemDetailBinding.inflate(inflater, parent, false)
            itemHolder = CurrentBillsDetailViewHolder(binding)
        } else if (viewType == BillsEnum.CURRENT_FOOTER_ITEM.ordinal) {
            val binding = IntlCurrentBillsItemFooterBinding.inflate(inflater, parent, false)
            itemHolder = CurrentBillsFooterViewHolder(binding)
        } else if (viewType == BillsEnum.PAYMENT_ITEM.ordinal) {
            val binding = IntlPaymentCardItemBinding.inflate(inflater, parent, false)
            itemHolder = PaymentCardViewHolder(binding)
        } else if (viewType == BillsEnum.EMAIL_ITEM.ordinal) {
            val binding = IntlBillsEmailItemBinding.inflate(inflater, parent, false)
            itemHolder = BillsEmailViewHolder(binding)
        } else if (viewType == BillsEnum.AU_SERVICE_ITEM.ordinal) {
            val binding = IntlBillsAuServiceItemBinding.inflate(inflater, parent, false)
            itemHolder = AuServiceViewHolder(binding)
        } else if (viewType == BillsEnum.BANNER_ITEM.ordinal) {
            val binding = IntlBillBannerItemBinding.inflate(inflater, parent, false)
            itemHolder = BillBannerViewHolder(binding)
        } else if (viewType == BillsEnum.PAY_NOW_ITEM.ordinal) {
            val binding = IntlBillsPayNowItemBinding.inflate(inflater, parent, false)
            itemHolder = PayNowViewHolder(binding)
        } else if (viewType == BillsEnum.HISTORY_LIST_ITEM.ordinal) {
            val binding = LayoutBillHistoryBinding.inflate(inflater, parent, false)
            itemHolder = BillHistoryViewHolder(binding)
        } else if (viewType == BillsEnum.INSTANT_CHARGE_ITEM.ordinal) {
            val binding = LayoutBillInstantChargesBinding.inflate(inflater, parent, false)
            itemHolder = InstantChargesViewHolder(binding)
        } else if (viewType == BillsEnum.UP_COMING_BILL_ITEM.ordinal) {
            val binding = LayoutUpComingBillAmountBinding.inflate(inflater, parent, false)
            itemHolder = UpComingBillViewHolder(binding)
        } else if (viewType == BillsEnum.SUSPENSION_ITEM.ordinal) {
            val binding = LayoutAccountSuspensionBinding.inflate(inflater, parent, false)
            itemHolder = AccountSuspensionViewHolder(binding)
        } else if (viewType == BillsEnum.FIRST_BILL_ITEM.ordinal) {
            val binding = LayoutFirstBillInfoBinding.inflate(inflater, parent, false)
            itemHolder = FirstBillViewHolder(binding)
        } else if (viewType == BillsEnum.PENDING_BILL_ITEM.ordinal) {
            val binding = PendingCardBillsLayoutBinding.inflate(inflater, parent, false)
            itemHolder = PendingBillsViewHolder(binding)
        } else if (viewType == BillsEnum.USAGE_LOGS_ITEM.ordinal) {
            val binding = BillsUsageLogsItemBinding.inflate(inflater, parent, false)
            itemHolder = UsageLogsViewHolder(binding)
        } else {
            // A view type matching no BillsEnum ordinal listed above ends here and throws while
            // the holder is being created.
            throw IllegalStateException("")
        }
        return itemHolder
    }

    // Wraps the whole text in an underline span
    private fun String.toSpannableString(): SpannableStringBuilder {
        // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the start is underlined and text
        // appended at the end is not. For "Learn more" the span covers 0 to 10.
        val builder = SpannableStringBuilder(this)
        builder.setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    inner class IntlBillsHeaderViewHolder(override val binding: IntlBillsHeaderItemBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            // Two casts in a row: the item must be a BillsItem and, more narrowly, a
            // BillsHeaderItem, or bind throws.
            val section: BillsItem = item as BillsItem
            val headerItem = section as BillsHeaderItem
            binding.titleText.text = headerItem.text
        }
    }

    inner class CurrentBillsHeaderViewHolder(override val binding: IntlCurrentBillsItemHeaderBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val currentHeaderItem = section as BillsCurrentHeaderItem
            binding.actionView.text = currentHeaderItem.header
            // The amount goes through the view model's formatCurrency, so currency display for
            // this row follows the view model's rules rather than a local format.
            binding.titleView.text = billsViewModel.formatCurrency(currentHeaderItem.amount)
        }
    }

    inner class CurrentBillsDetailViewHolder(override val binding: IntlCurrentBillsItemDetailBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val timelineItem = section as BillTimelineItem

            binding.titleText.text = timelineItem.title
            binding.subtitleText.text = timelineItem.subtitle
            // Both listeners are created fresh on every bind and replace the previous ones, so a
            // recycled holder's clicks always refer to the timeline item bound last.
            binding.rootLayout.setOnClickListener(app.discover.feed.ActionClickListener(this@BillsAdapter, timelineItem, 2))
            binding.actionButton.setOnClickListener(BonusClickListener(this@BillsAdapter, timelineItem, 1))
        }
    }

    /** The holder of the current bill's footer row, once bound; its buttons act on its footer. */
    lateinit var currentBillsFooterViewHolder: CurrentBillsFooterViewHolder

    /**
     * The footer row. Its bind also records itself in the adapter-level
     * currentBillsFooterViewHolder, so code outside the holder can reach the footer shown most
     * recently.
     */
    inner class CurrentBillsFooterViewHolder(override val binding: IntlCurrentBillsItemFooterBinding) :
        BaseViewHolder<Any>(binding) {
        /** The footer this row shows. */
        lateinit var footer: BillsFooterItem.FooterDataHolder

        /** Shows the history of the footer's bill: its id goes into billId, which the bills screen follows. */
        fun onSeeAllClick() {
            // This reads the lateinit footer. Called before any bind, it throws
            // UninitializedPropertyAccessException instead of setting billId.
            viewModel.billId.value = footer.billId
        }

        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val footerItem = section as BillsFooterItem
            // Stored so that onSeeAllClick, which takes no argument, knows which bill to use.
            footer = footerItem.footer
            // With several footer rows, the last one bound wins. Until the first footer bind,
            // reading the adapter property throws because it is lateinit.
            currentBillsFooterViewHolder = this
            // The footer's htmlText passes through fromHtmlText before display, so markup in it is
            // converted rather than shown as raw text.
            binding.messageText.text = footerItem.footer.htmlText.fromHtmlText()
            binding.titleText.text = footerItem.footer.popupTitle
            // The three optional buttons follow one rule. Any non-null text, even an empty string,
            // shows the button with that label and a fresh listener. Null hides the button with
            // GONE and clears its text, so a recycled holder does not keep an old label.
            if (footerItem.footer.cvsText != null) {
                binding.helpButton.visibility = View.VISIBLE
                binding.helpButton.text = footerItem.footer.cvsText
                binding.helpButton.setOnClickListener(DispatchClickListener(this@BillsAdapter, footerItem, 3))
            } else {
                binding.helpButton.visibility = View.GONE
                binding.helpButton.text = ""
            }
            if (footerItem.footer.creditCardButtontext != null) {
                binding.confirmButton.visibility = View.VISIBLE
                binding.confirmButton.text = footerItem.footer.creditCardButtontext
                binding.confirmButton.setOnClickListener(ClickActionListener(this@BillsAdapter, 2))
            } else {
                binding.confirmButton.visibility = View.GONE
                binding.confirmButton.text = ""
            }
            if (footerItem.footer.addCreditCardButtontext != null) {
                binding.cancelButton.visibility = View.VISIBLE
                binding.cancelButton.text = footerItem.footer.addCreditCardButtontext
                binding.cancelButton.setOnClickListener(ClickDispatcher(this@BillsAdapter, 3))
            } else {
                binding.cancelButton.visibility = View.GONE
                binding.cancelButton.text = ""
            }
        }
    }

    inner class PaymentCardViewHolder(override val binding: IntlPaymentCardItemBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val paymentItem = section as BillsPaymentItem
            // All of this row's values come from paymentType; autoDebit inside it is optional and
            // controls the lower row below.
            val content = paymentItem.paymentType
            binding.descriptionText.text = content.header
            binding.valueText.text = content.title
            // An empty button title falls back to the default change-card label, so the button
            // never shows blank text.
            binding.actionButton.text = if (!content.btnTitle.isNullOrEmpty()) content.btnTitle else context.getString(R.string.bill_summary_payment_card_view_cardnumber_change_button_label)
            binding.actionButton.setOnClickListener(ClickListener(this@BillsAdapter, 7))
            // Glide ties the request to the image view, and a new load into the same view replaces
            // the pending one. The placeholder shows while the icon loads and when no icon is
            // loaded.
            Glide.with(binding.iconImage).load(content.icon).placeholder(R.drawable.src_change_cc_layered).into(binding.iconImage)
            // A null autoDebit hides the row, leaves the title text null, and, through the elvis,
            // leaves the switch unchecked.
            binding.rowLayout.visibility = if (content.autoDebit != null) View.VISIBLE else View.GONE
            binding.titleText.text = content.autoDebit?.title
            // The listener captures this item and the adapter position at bind time. Taps on the
            // whole container go through it rather than through the switch itself.
            binding.containerLayout.setOnClickListener(AutoDebitToggleListener(this@BillsAdapter, paymentItem, position))
            // Setting isChecked programmatically does not trigger an OnClickListener, so restoring
            // the state here does not act as a tap.
            binding.toggleSwitch.isChecked = content.autoDebit?.enabled ?: false
        }
    }

    inner class BillsEmailViewHolder(override val binding: IntlBillsEmailItemBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val emailItem = section as BillsEmailItem
            binding.titleView.text = emailItem.email.title
            binding.subtitleView.text = emailItem.email.header
            // A fresh listener with the adapter and this email item replaces any earlier one on
            // the recycled button.
            binding.changeButton.setOnClickListener(app.clicks.ActionClickListener(this@BillsAdapter, emailItem, 2))
        }
    }

    inner class AuServiceViewHolder(override val binding: IntlBillsAuServiceItemBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val auItem = section as BillsAUServiceItem
            val auServices = auItem.auServices
            binding.titleText.text = auServices.header
            binding.subtitleText.text = auServices.title
            // The learn-more link appears only when learnMore is present. Its title is underlined
            // through toSpannableString, and a null title leaves the text null, so the link is
            // visible but blank.
            binding.actionText.also {
                val learnMore = auServices.learnMore
                if (learnMore != null) {
                    it.text = learnMore.title?.toSpannableString()
                    it.setOnClickListener(ContentClickListener(this@BillsAdapter, learnMore, 1))
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            // The toggle reacts to clicks, not to check changes. Restoring isChecked from isOn
            // right after does not fire it, and a null isOn shows the toggle off.
            binding.toggle.setOnClickListener(MultiActionListener(this@BillsAdapter, auItem, 0))
            binding.toggle.isChecked = auServices.isOn ?: false
        }
    }

    inner class BillBannerViewHolder(override val binding: IntlBillBannerItemBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val billsBannerItem = section as BillsBannerItem
            // orEmpty turns a null title into an empty string before fromHtmlText, so a null title
            // gives an empty message. A null button title leaves the button's text null.
            binding.messageText.text =
                billsBannerItem.bannerItem.title.orEmpty().fromHtmlText()
            binding.actionButton.text = billsBannerItem.bannerItem.button?.title
            binding.actionButton.setOnClickListener(app.discover.feed.ActionClickListener2(this@BillsAdapter, billsBannerItem, 2))
        }
    }

    inner class PayNowViewHolder(override val binding: IntlBillsPayNowItemBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val payNowItem = section as BillsPayNowItem
            // with(binding) lets the view fields be named directly. Inside it, this@BillsAdapter
            // is still needed to hand the adapter to the listeners.
            with(binding) {
                titleText.text = payNowItem.title
                amountText.text = payNowItem.amount
                messageText.text = payNowItem.message
                faqIcon.setOnClickListener(app.help2.MultiClickListener(this@BillsAdapter, payNowItem, 2))
                // with(billsViewModel) exposes the view model's application for string lookup. A
                // null or empty positiveButtonText falls back to R.string.pay_now_title; any other
                // text is used as it stands.
                positiveButton.text = with(billsViewModel) {
                    var title = payNowItem.positiveButtonText
                    if (title.isNullOrEmpty())
                        title = application.getString(R.string.pay_now_title)
                    title
                }
                // The positive button gets this pay-now item, while the neutral button's listener
                // receives only the adapter and a number.
                positiveButton.setOnClickListener(ClickHandler(this@BillsAdapter, payNowItem, 0))
                neutralButton.setOnClickListener(app.article.MultiClickListener(this@BillsAdapter, 4))
            }
        }
    }

    inner class BillHistoryViewHolder(override val binding: LayoutBillHistoryBinding) :
        BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val historyItem = section as BillsHistoryItem
            with(binding) {
                val history = historyItem.history
                // In this block, this refers to the binding from the outer with, and it refers to
                // the view model. That is why the dispatcher below receives the binding.
                billsViewModel.let {
                    // The container is reset to full width and content height, and the loading
                    // view is hidden, before the nested list is filled.
                    container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    loadingView.visibility  = View.GONE
                    // The row's context must be a LifecycleOwner, such as the hosting activity,
                    // for this cast to succeed. The observer then follows that owner's lifecycle
                    // for spanCount changes.
                    it.spanCount.observe((root.context as LifecycleOwner), LiveDataDispatcher(this, 4))
                    // Every bind builds a new nested adapter over this item's history and hands it
                    // the same view model and navigator as the outer list.
                    val historyAdapter = BillHistoryAdapter(history, recyclerView.context, it, navigator, false)
                    // The layout manager takes the application context from the adapter's context,
                    // while the divider below uses the nested list's own context.
                    recyclerView.layoutManager = LinearLayoutManager(context.applicationContext, RecyclerView.VERTICAL, false)
                    val itemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
                    recyclerView.addItemDecoration(itemDecoration)
                    recyclerView.adapter = historyAdapter
                }
            }
        }
    }

    inner class InstantChargesViewHolder(override val binding: LayoutBillInstantChargesBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val context = binding.root.context
            val section: BillsItem = item as BillsItem
            val instantChargeItem = section as BillsInstantChargeItem
            val instantChargeResponse = instantChargeItem.instantCharge
            binding.chargesHeader.text = instantChargeResponse.header
            // With a null amount the text is cleared, so a recycled holder never shows the last
            // bound amount.
            instantChargeResponse.paid?.let {
                // fmt_currency is filled with the paid amount's symbol and its formatValue result,
                // in that order.
                binding.chargesAmount.text = context.getString(R.string.fmt_currency, it.symbol, it.formatValue())
            } ?: run { binding.chargesAmount.text = "" }
            // The header click listener and the nested charge list are set up only when details is
            // present.
            instantChargeResponse.details?.let { details ->
                binding.root.findViewById<RelativeLayout>(R.id.instant_title_item).setOnClickListener(app.ui.listeners.ActionClickListener2(binding, 6))
                binding.root.findViewById<RecyclerView>(R.id.instant_charges_list)?.let {
                    val chargesAdapter = InstantChargesAdapter(this@BillsAdapter.context, billsViewModel, details)
                    it.layoutManager = LinearLayoutManager(this@BillsAdapter.context.applicationContext, RecyclerView.VERTICAL, false)
                    it.adapter = chargesAdapter
                }
            }
        }
    }

    inner class UpComingBillViewHolder(override val binding: LayoutUpComingBillAmountBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val context = binding.root.context
            val section: BillsItem = item as BillsItem
            val upComingBillItem = section as BillsUpComingBillItem
            val response = upComingBillItem.upComingBill
            // header and title are always written; total and details are applied only when
            // present.
            binding.statusView.text = response.header
            binding.detailView.text = response.title
            response.total?.let {
                // countView is updated only when total is non-null, using the highlighted currency
                // format with symbol then formatted value.
                binding.countView.text = context.getString(R.string.fmt_currency_highlighted, it.symbol, it.formatValue())
            }
            // A null disclaimer or title leaves the text empty.
            binding.titleView.text = response.disclaimer?.title?.let { String.format("*%s", it) }.orEmpty()
            // The image's listener gets this upcoming-bill item, and the header row's listener
            // below gets the binding and the adapter.
            binding.imageView.setOnClickListener(app.discover2.ActionClickListener(this@BillsAdapter, upComingBillItem, 3))
            response.details?.let { details ->
                binding.root.findViewById<RelativeLayout>(R.id.upcoming_item).setOnClickListener(MultiActionClickListener(binding, this@BillsAdapter, 3))
                binding.root.findViewById<RecyclerView>(R.id.upcoming_charges_list)?.let {
                    // Unlike the instant-charges list, this nested adapter also receives the
                    // adapter's callback, so its rows can report actions through it.
                    val upcomingAdapter = UpcomingBillsAdapter(this@BillsAdapter.context, billsViewModel, details, callback)
                    it.layoutManager = LinearLayoutManager(this@BillsAdapter.context.applicationContext, RecyclerView.VERTICAL, false)
                    it.adapter = upcomingAdapter
                }
            }
        }
    }

    inner class AccountSuspensionViewHolder(override val binding: LayoutAccountSuspensionBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            // The cast to SuspensionBillItem happens inline; only its text is shown.
            val suspension = (section as SuspensionBillItem).text
            binding.textView.text = suspension
        }
    }

    inner class FirstBillViewHolder(override val binding: LayoutFirstBillInfoBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val billsFirstBillItem = section as BillsFirstBillItem
            binding.labelView.text = billsFirstBillItem.firstBill.header
            // No placeholder is given here, so the view has no image of its own while imageUrl
            // loads.
            Glide.with(binding.iconView).load(billsFirstBillItem.firstBill.imageUrl).into(binding.iconView)
        }
    }

    inner class PendingBillsViewHolder(override val binding: PendingCardBillsLayoutBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val pendingBillsItem = section as BillsPendingItem
            binding.subtitleText.text = pendingBillsItem.subtitle
            binding.titleText.text = pendingBillsItem.title
            binding.statusText.text = pendingBillsItem.status
            // The icon listener gets this pending item, while the three optional buttons below get
            // only the adapter and a number.
            binding.iconView.setOnClickListener(ItemClickListener(this@BillsAdapter, pendingBillsItem, 1))
            // The three optional buttons follow the same rule: non-null text shows the button with
            // that label and a fresh listener, and null hides it with GONE. Hiding does not clear
            // the old text, which stays unseen until the next non-null bind.
            pendingBillsItem.primaryText?.let {
                binding.primaryButton.text = it
                binding.primaryButton.visibility = View.VISIBLE
                binding.primaryButton.setOnClickListener(app.ui.observers.ClickHandler(this@BillsAdapter, 4))
            } ?: run {
                binding.primaryButton.visibility = View.GONE
            }
            pendingBillsItem.subscribeText?.let {
                binding.subscribeButton.text = it
                binding.subscribeButton.visibility = View.VISIBLE
                binding.subscribeButton.setOnClickListener(app.help.ClickHandler(this@BillsAdapter, 2))
            } ?: run {
                binding.subscribeButton.visibility = View.GONE
            }
            pendingBillsItem.secondaryText?.let {
                binding.secondaryButton.text = it
                binding.secondaryButton.visibility = View.VISIBLE
                binding.secondaryButton.setOnClickListener(MovieDialogClickListener(this@BillsAdapter, 2))
            } ?: run {
                binding.secondaryButton.visibility = View.GONE
            }
        }
    }

    inner class UsageLogsViewHolder(override val binding: BillsUsageLogsItemBinding) : BaseViewHolder<Any>(binding) {
        override fun bind(item: Any, position: Int) {
            val section: BillsItem = item as BillsItem
            val usageLogsBillItem = section as BillsUsageLogsItem
            binding.emailCardTitle.text = usageLogsBillItem.usageLogs.title
            // The whole usage-logs layout is the click target, and its listener receives only the
            // adapter and a number.
            binding.usageLogsLayout.setOnClickListener(app.ui.actions.ActionClickListener(this@BillsAdapter, 5))
            binding.infoTitle.text = usageLogsBillItem.usageLogs.header
        }
    }

    /** The history of the selected bill, as last fetched. */
    var selectedBillHistory: List<com.alsabex.api.model.account.BillHistoryModel> = emptyList()
        /**
         * Written only by setBillHistory.
         */
        private set

    /** The bill file last downloaded. */
    var downloadedBillFile: com.alsabex.api.model.account.BillFileModel? = null
        /**
         * Written only by setBillFile; null until the first call.
         */
        private set

    /** The grid span the nested lists lay their items out in. */
    var gridSpanCount: Int = 8
        /**
         * Starts at 8 and changes only through setSpanCount.
         */
        private set

    /** Replaces every row with the given items. */
    fun swap(newItems: List<BillsItem>) {
        items = newItems
        // A full data-set change rebinds every visible row with no item animations. This also
        // recreates the nested adapters inside history, instant-charge and upcoming rows.
        notifyDataSetChanged()
    }

    fun setBillHistory(history: List<com.alsabex.api.model.account.BillHistoryModel>) {
        // Stores the list, then asks RecyclerView to rebind every row.
        selectedBillHistory = history
        notifyDataSetChanged()
    }

    fun setBillFile(file: com.alsabex.api.model.account.BillFileModel) {
        // Keeps the latest file in place of any earlier one and triggers a full rebind.
        downloadedBillFile = file
        notifyDataSetChanged()
    }

    /** Rebinds every footer row with the given footer data. */
    fun updateFooter(footer: BillsFooterItem.FooterDataHolder) {
        // Builds a new list in which each BillsFooterItem becomes a new BillsFooterItem wrapping
        // the given footer, and every other item is kept as the same object. For rows [header,
        // timeline, footer], index 2 is replaced and notifyItemChanged(2) is called, so only
        // footer rows rebind.
        items = items.mapIndexed { index, item ->
            if (item is BillsFooterItem) {
                notifyItemChanged(index)
                BillsFooterItem(footer)
            } else item
        }
    }

    fun setSpanCount(count: Int) {
        // The stored count changes before the full rebind, so rows bound afterwards can read the
        // new value.
        gridSpanCount = count
        notifyDataSetChanged()
    }
}
