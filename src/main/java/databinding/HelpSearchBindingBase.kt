/*
 * Holds the usage card's background image, gauge and plan-details row views, each looked up once
 * by id under the root that bind receives; getRoot returns that same view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alsabex.commonui.views.BaseCardGaugeView
import com.alsabex.selfcare.id.R

/**
 * Binding of layout_quilt_component_user_base_card_usage: the background image, the usage gauge,
 * and the plan-details row (its text and optional left and right icons, each in its container).
 */
class HelpSearchBindingBase(
    private val rootView: View,
    @JvmField val backgroundImage: ImageView,
    @JvmField val gaugeView: BaseCardGaugeView,
    @JvmField val planDetails: View,
    @JvmField val planDetailsIconContainer: View,
    @JvmField val planDetailsIcon: ImageView,
    @JvmField val planDetailsButton: TextView,
    @JvmField val planDetailsIconContainerRight: View,
    @JvmField val planDetailsRightIcon: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each argument is a findViewById result passed to a non-null constructor parameter, so a
         * view missing from the layout makes bind throw instead of returning a binding with null
         * fields.
         */
        @JvmStatic
        fun bind(view: View): HelpSearchBindingBase = HelpSearchBindingBase(
            view,
            view.findViewById(R.id.backgroundImage),
            view.findViewById(R.id.gaugeView),
            view.findViewById(R.id.planDetails),
            view.findViewById(R.id.planDetailsIconContainer),
            view.findViewById(R.id.planDetailsIcon),
            view.findViewById(R.id.planDetailsButton),
            view.findViewById(R.id.planDetailsIconContainerRight),
            view.findViewById(R.id.planDetailsRightIcon)
        )
    }
}
