package listeners

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.alsabex.commonui.views.BaseCardGaugeView
import com.alsabex.selfcare.id.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target for a gauge card's info icon: the loaded drawable (or the placeholder while it
 * loads) is shown at the end of the card's title, which the whole card makes tappable.
 */
class InfoIconClickListener(private val gaugeView: BaseCardGaugeView) : CustomTarget<Drawable>() {

    private fun showIcon(icon: Drawable?) {
        val titleView = gaugeView.findViewById<TextView>(R.id.gaugeTitle)
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    override fun onLoadStarted(placeholder: Drawable?) = showIcon(placeholder)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = showIcon(resource)

    override fun onLoadCleared(placeholder: Drawable?) = showIcon(placeholder)
}
