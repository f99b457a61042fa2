package app.ui.dashboard

import android.view.View
import android.widget.TextView
import com.alsabex.selfcare.id.R

/**
 * Looks up the banner layout's header, details and button text views once, so PlanInfoBannerCard
 * can fill them on each bind.
 */
class PlanInfoBannerHolder(view: View) {
    val header: TextView = view.findViewById(R.id.dashboard_circles_plan_info_card_layout_header)
    val details: TextView = view.findViewById(R.id.dashboard_circles_plan_info_card_layout_details)
    val positiveButton: TextView = view.findViewById(R.id.dashboard_circles_plan_info_card_layout_positive)
}
