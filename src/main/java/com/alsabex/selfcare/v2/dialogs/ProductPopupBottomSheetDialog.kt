/*
 * Shows a discount addon in a bottom sheet and tracks that the popup was viewed. bind fills the
 * fixed parts: title, subtitle, description, learn-more link, CTA colour, an optional horizontal
 * list of bundle products, and the footer. populateAddon fills the parts that change: price,
 * consent checkboxes and the CTA for the main addon, and it runs again for any bundle item chosen
 * in the list. The two functions share consentBinding, which is inflated once and then reused, and
 * consentCount, which updateSubmitButton turns into the CTA's enabled state. bind must run before
 * populateAddon, because populateAddon writes to the binding that bind prepared.
 */
package com.alsabex.selfcare.v2.dialogs

import app.discover2.ActionClickListener
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BoostDialogBinding
import app.ui.binding.ConstraintCheckBinding
import app.boost2.BundleAdapter
import app.click.BoostBottomSheet
import com.alsabex.api.model.shop.DiscountAddon
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import app.analytics2.IActionTypeController
import app.help2.HelpClickListener
import app.movies.ClickDispatcher
import app.prefs.UserPreferences
import session.SessionStore
import subscription.TelleLinSuccessHandler
import app.callbacks7.DashboardViewModel

class ProductPopupBottomSheetDialog(
    context: Context,
    val platformConfig: IActionTypeController,
    val discountAddon: DiscountAddon,
    val viewModel: DashboardViewModel,
    private val shopVM: EntertainerViewModel,
    private val loginPreference: SessionStore,
    private val userPreferences: UserPreferences
) : BoostBottomSheet(context) {

    /**
     * Stays null until an addon with terms is shown. After that it is reused on later
     * populateAddon calls, so vsConsents is inflated at most once.
     */
    private var consentBinding: ConstraintCheckBinding? = null

    /**
     * Set to the size of the consent list and to 0 when there are no terms. The CTA is enabled
     * only while it is 0.
     */
    var consentCount = 0

    override fun bind(binding: BoostDialogBinding) {
        ClevertapUtils.trackPopupViewed(
            addon = discountAddon
        )
        binding.dialogTitle.text = discountAddon.popupTitle
        // The subtitle is shown only when it is non-null and non-empty; otherwise its visibility
        // is left as the layout sets it.
        discountAddon.popupSubTitle?.takeIf { it.isNotEmpty() }?.let { str ->
            binding.dialogSubtitle.visibility = VISIBLE
            binding.dialogSubtitle.text = discountAddon.popupSubTitle
        }
        binding.dialogDescription.text = discountAddon.popupDescription
        binding.tvLearnMore.run {
            // Without a learnMore entry the link keeps its layout visibility. With one, its title
            // falls back to the learn_more string, and the tag 4 is passed to ActionClickListener.
            discountAddon.learnMore?.let { btn ->
                text = btn.title ?: resources.getString(R.string.learn_more)
                paintFlags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener(ActionClickListener(this@ProductPopupBottomSheetDialog, btn, 4))
                visibility = VISIBLE
            }
        }

        binding.dialogCta.apply {
            // Only the exact productAction "unsubscribe" gets the red tint. Any other value, null
            // included, gets blue.
            if (discountAddon.productAction == "unsubscribe") {
                backgroundTintList = context.resources.getColorStateList(R.color.selector_btn_bg_red)
            } else {
                backgroundTintList = context.resources.getColorStateList(R.color.selector_btn_bg_blue)
            }
        }

        // The bundle section is built whenever bundleProducts is non-null, even if it is empty,
        // and the bundle price is shown with it.
        discountAddon.bundleProducts?.let { items ->
            binding.tvBundlePrice.text = discountAddon.price
            binding.tvBundlePrice.visibility = VISIBLE
            val v = binding.vsBundle.inflate() as ConstraintLayout
            val rv = v.findViewById<RecyclerView>(R.id.recycler)
            val tv = v.findViewById<TextView>(R.id.tv_bundle_title)
            val divider = v.findViewById<View>(R.id.v_divider)
            // All three views must be present. If one is missing, an exception names it, checking
            // in the order recycler, title, divider.
            if (rv != null && tv != null && divider != null) {
                v.visibility = VISIBLE
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
                rv.isNestedScrollingEnabled = false
                // A null item from the adapter restores the main addon; any other item replaces
                // the price, consents and CTA with that bundle item's.
                rv.adapter = BundleAdapter(onItemClick = {
                    if (it == null) populateAddon(discountAddon)
                    else populateAddon(it, DEFAULT_POSITION)
                }, bundles = items)
            } else {
                val missingId: Int =
                    if (rv == null) R.id.recycler else if (tv == null) R.id.tv_bundle_title else R.id.v_divider
                throw NullPointerException(
                    "Missing required view with ID: ${v.resources.getResourceName(
                        missingId
                    )}"
                )
            }
        }
        populateAddon(discountAddon)
        discountAddon.popupFooter?.takeIf { it.isNotEmpty() }?.let {
            binding.dialogDisclaimer.visibility = VISIBLE
            binding.dialogDisclaimer.text = discountAddon.popupFooter
        }
        binding.dismissBtn.setOnClickListener { dismiss() }
    }

    /**
     * For example, with two consents the CTA stays disabled until consentCount is brought back to
     * 0.
     */
    fun updateSubmitButton() {
        binding.dialogCta.isEnabled = consentCount == 0
    }

    private fun populateAddon(addon: DiscountAddon, pos: Int = DEFAULT_POSITION) {
        //Price info
        binding.costContainer.visibility = if (addon.price.isNullOrEmpty()) GONE else VISIBLE
        // The price text prefers totalAmount, but whether the price row shows depends on price
        // alone. An addon with a totalAmount and an empty price therefore keeps the row hidden.
        binding.dialogTotalCost.text = addon.totalAmount ?: addon.price

        //Tnc's check box
        addon.termsAndConditions?.let { consentList ->
            if (consentBinding == null) {
                val v = binding.vsConsents.inflate() as ConstraintLayout
                val c = v.findViewById<Barrier?>(R.id.bar1)
                val cb1 = v.findViewById<CheckBox?>(R.id.cb1)
                val cb2 = v.findViewById<CheckBox?>(R.id.cb2)
                val tv1 = v.findViewById<TextView?>(R.id.tv1)
                val tv2 = v.findViewById<TextView?>(R.id.tv2)
                if (c != null && cb1 != null && cb2 != null && tv1 != null && tv2 != null) {
                    consentBinding =
                        ConstraintCheckBinding(
                            v,
                            c,
                            cb1,
                            cb2,
                            tv1,
                            tv2
                        )
                } else {
                    // Names the first missing view, checking in the order barrier, cb1, cb2, tv1,
                    // tv2.
                    val missingId: Int = if (c == null) R.id.bar1 else if (cb1 == null) R.id.cb1 else if (cb2 == null) R.id.cb2 else if (tv1 == null) R.id.tv1 else R.id.tv2
                    throw NullPointerException(
                        "Missing required view with ID: ${v.resources.getResourceName(
                            missingId
                        )}"
                    )
                }
            }

            // Resets the count and CTA for every new addon. An empty list gives 0, so the CTA is
            // enabled.
            consentCount = consentList.size
            updateSubmitButton()
            // The layout must hold a checkbox and text pair for each consent. Consent idx uses
            // child 2*idx for its box and 2*idx+1 for its text, so consent 1 uses children 2 and
            // 3.
            consentList.forEachIndexed { idx, consent ->
                consentBinding?.run {
                    root?.let {
                        val checkBox = (it.getChildAt(idx * 2) as CheckBox).apply {
                            // The listener is attached before the box is unchecked, so resetting a
                            // box left checked by a previous addon also notifies the handler.
                            setOnCheckedChangeListener(TelleLinSuccessHandler(this@ProductPopupBottomSheetDialog))
                            isChecked = false
                            visibility = VISIBLE
                        }
                        (it.getChildAt(idx * 2 + 1) as TextView).apply {
                            // A consent with an action gets its full title underlined and a
                            // ClickDispatcher with the tag 3; otherwise the text is plain.
                            text = if (consent.action != null) {
                                setOnClickListener(
                                    ClickDispatcher(
                                        this@ProductPopupBottomSheetDialog,
                                        consent,
                                        3
                                    )
                                )
                                SpannableStringBuilder(consent.title).apply {
                                    setSpan(
                                        UnderlineSpan(),
                                        0,
                                        consent.title.length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                            } else consent.title
                            visibility = VISIBLE
                        }
                        it.visibility = VISIBLE
                    }
                }
            }
        } ?: let {
            // With no terms, the consent block is hidden and the CTA is enabled.
            consentBinding?.root?.visibility = GONE
            consentCount = 0
            updateSubmitButton()
        }

        // The CTA label changes only when the addon has a button; otherwise the previous label
        // stays.
        addon.button?.let { b -> binding.dialogCta.text = b.title }
        // The listener is replaced on every call, so the CTA acts on the addon shown at that
        // moment.
        binding.dialogCta.setOnClickListener(HelpClickListener(binding.dialogCta, addon, this, 1))

        consentBinding?.run {
            // Hides the pairs beyond consentCount, treating the children as pairs plus one
            // trailing child. For example, with 5 children and 1 consent, unwanted is 4/2 - 1 = 1,
            // startIdx is 4, and the single pass gives i = 4, hiding children 3 and 2 (the second
            // pair). With 0 consents, the first pass hides children 1 and 0 and the second hides 3
            // and 2. A negative count skips the loop.
            var unwantedViewCount = (root.childCount - 1) / 2 - consentCount
            if (unwantedViewCount != 0) {
                val startIdx = (root.childCount - 1)
                while (unwantedViewCount-- > 0) {
                    val i = startIdx - (unwantedViewCount * 2)
                    root.getChildAt(i - 1).visibility = GONE
                    root.getChildAt(i - 2).visibility = GONE
                }
            }
        }
    }

    companion object {
        /**
         * The position populateAddon uses when none is given.
         */
        const val DEFAULT_POSITION = 0
    }
}
