/*
 * Bottom sheet that offers a plan add-on and activates it. The init block inflates the layout,
 * caches its views, sets the content and sends one Clevertap event per dialog instance. onStart
 * runs at every show and copies the add-on's popup texts and price into the cached views. The
 * call-to-action button hands the add-on and the stored bundle to the view model's activatePlan.
 */
package subscription3

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callbacks7.DashboardViewModel
import com.alsabex.api.model.settings.PlanSettingAddon
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BoostDialog(
    context: Context,
    @JvmField val addon: PlanSettingAddon,
    @JvmField val viewModel: DashboardViewModel,
    @JvmField val bundle: Bundle
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Nullable because findViewById returns null for an id missing from the layout, and every
     * later use goes through a safe call.
     */
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var description: TextView? = null
    private var disclaimer: TextView? = null
    private var costContainer: View? = null
    private var totalCost: TextView? = null
    private var dismissButton: View? = null
    private var ctaButton: LoadingTextView? = null

    private var productValue: TextView? = null

    init {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_boost_dialog, null)
        title = view.findViewById(R.id.dialog_title)
        subtitle = view.findViewById(R.id.dialog_subtitle)
        description = view.findViewById(R.id.dialog_description)
        disclaimer = view.findViewById(R.id.dialog_disclaimer)
        costContainer = view.findViewById(R.id.cost_container)
        totalCost = view.findViewById(R.id.dialog_total_cost)
        dismissButton = view.findViewById(R.id.dismiss_btn)
        ctaButton = view.findViewById(R.id.dialog_cta)
        productValue = view.findViewById(R.id.dialog_product_value)

        setContentView(view)
        // Tracking sits in init, not onStart, so showing the same dialog twice records the add-on
        // once.
        ClevertapUtils.trackPlanSettingAddon(addon)
    }

    override fun onStart() {
        super.onStart()

        title?.text = addon.popupTitle

        // Subtitle and disclaimer are only ever switched to visible here; otherwise they keep the
        // layout's visibility.
        if (!addon.popupSubtitle.isNullOrEmpty()) {
            subtitle?.let {
                it.visibility = View.VISIBLE
                it.text = addon.popupSubtitle
            }
        }

        description?.text = addon.popupDescription

        if (!addon.popupFooter.isNullOrEmpty()) {
            disclaimer?.let {
                it.visibility = View.VISIBLE
                it.text = addon.popupFooter
            }
        }

        // A null or empty price hides the cost row; the total text is still set.
        costContainer?.visibility = if (addon.price.isNullOrEmpty()) View.GONE else View.VISIBLE
        totalCost?.text = addon.price

        // The product value shows for any non-null price, so an empty price hides the cost row yet
        // leaves this field visible and blank.
        if (addon.price != null) {
            productValue?.visibility = View.VISIBLE
            productValue?.text = addon.price
        }


        dismissButton?.setOnClickListener { dismiss() }

        ctaButton?.let {

            // Without a popupButton the button keeps the layout's text.
            addon.popupButton?.let { button ->
                it.text = button.title
            }

            it.setOnClickListener {
                viewModel.activatePlan(addon, bundle)
            }

        }
    }

    companion object {
        const val viewType = 0
    }
}
