/*
 * Holds the roaming usage card's gauge and three texts, found by id under a LinearLayout root in
 * bind.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alsabex.commonui.views.BaseCardGaugeView
import com.alsabex.selfcare.id.R

/**
 * Binding of layout_quilt_component_user_roaming_card_usage: the roaming gauge and the card's
 * title, subtitle and description.
 */
class SectionMovieAdapter(
    private val rootView: LinearLayout,
    @JvmField val roamingGauge: BaseCardGaugeView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val description: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root must be a LinearLayout or the cast throws; a missing child fails the
         * constructor's non-null parameter check, so bind never yields null fields.
         */
        @JvmStatic
        fun bind(view: View): SectionMovieAdapter = SectionMovieAdapter(
            view as LinearLayout,
            view.findViewById(R.id.roamingGauge),
            view.findViewById(R.id.title),
            view.findViewById(R.id.subtitle),
            view.findViewById(R.id.description)
        )
    }
}
