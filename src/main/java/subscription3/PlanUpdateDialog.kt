/*
 * Bottom sheet that offers a plan change from a PlanUpdatePopup. init inflates the setting layout,
 * caches its views, sets the content and sends one Clevertap event per instance. onStart copies
 * the popup's texts and price into the views each time the dialog starts. The button calls the
 * view model's updatePlan with the popup, the user preferences and dashboard set to true.
 */
package subscription3

import android.content.Context
import android.view.View
import android.widget.TextView
import app.callbacks7.DashboardViewModel
import app.prefs.UserPreferences
import com.alsabex.api.model.settings.PlanUpdatePopup
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlanUpdateDialog(
    context: Context,
    @JvmField val popup: PlanUpdatePopup,
    @JvmField val viewModel: DashboardViewModel,
    @JvmField val userPreferences: UserPreferences
) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Nullable because findViewById returns null when the layout lacks an id; every use is a safe
     * call.
     */
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var description: TextView? = null
    private var disclaimer: TextView? = null
    private var costContainer: View? = null
    private var totalCost: TextView? = null
    private var dismissButton: View? = null
    private var ctaButton: LoadingTextView? = null

    init {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_setting_dialog, null)
        title = view.findViewById(R.id.dialog_title)
        subtitle = view.findViewById(R.id.dialog_subtitle)
        description = view.findViewById(R.id.dialog_description)
        disclaimer = view.findViewById(R.id.dialog_disclaimer)
        costContainer = view.findViewById(R.id.cost_container)
        totalCost = view.findViewById(R.id.dialog_total_cost)
        dismissButton = view.findViewById(R.id.dismiss_btn)
        ctaButton = view.findViewById(R.id.dialog_cta)

        setContentView(view)
        ClevertapUtils.trackPlanUpdatePopup(popup)
    }

    override fun onStart() {
        super.onStart()

        title?.text = popup.popupTitle

        // Subtitle and disclaimer become visible only when their text is non-empty, otherwise the
        // layout's visibility stays.
        if (!popup.popupSubtitle.isNullOrEmpty()) {
            subtitle?.let {
                it.visibility = View.VISIBLE
                it.text = popup.popupSubtitle
            }
        }

        description?.text = popup.popupDescription

        if (!popup.popupFooter.isNullOrEmpty()) {
            disclaimer?.let {
                it.visibility = View.VISIBLE
                it.text = popup.popupFooter
            }
        }

        // Example: a price of "" or null hides the cost row; "20" shows it with that text.
        costContainer?.visibility = if (popup.price.isNullOrEmpty()) View.GONE else View.VISIBLE
        totalCost?.text = popup.price

        dismissButton?.setOnClickListener { dismiss() }

        ctaButton?.let {

            // With no popupButton the button keeps the text from the layout.
            popup.popupButton?.let { button ->
                it.text = button.title
            }

            it.setOnClickListener {
                viewModel.updatePlan(popup, userPreferences, dashboard = true)
            }
        }
    }

    companion object {
        const val viewType = 0
    }
}
