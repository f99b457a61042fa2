/*
 * Shows one icon for a TileActionIconRightComponent and makes the whole view clickable. bind looks
 * up the icon's key in ActionIcons and routes clicks through ActionClickListener with the
 * controller and component.
 */
package app.quilt2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.analytics2.IActionTypeController
import app.discover.feed.ActionClickListener
import app.quilt.ui.ActionIcons
import com.alsabex.selfcare.id.R
import app.tile2.TileComponent
import app.tile2.TileActionIconRightComponent

class FooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : FrameLayout(context, null, defStyleAttr), BalanceItemView {

    private val iconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quilt_component_action_icon_right, this, true)
        iconView = findViewById(R.id.icon)
    }

    override fun bind(component: TileComponent?, actionTypeController: IActionTypeController) {
        // Unchecked: a null or different component throws ClassCastException.
        val iconComponent = component as TileActionIconRightComponent
        val icons = ActionIcons.iconResources
        val key = iconComponent.getData()?.getIcon()
        // A missing key or an unknown key gives 0, which leaves the icon empty.
        @DrawableRes val iconRes = icons[key] ?: 0
        iconView.setImageResource(iconRes)
        // Sets the listener on this whole view rather than on the icon; each bind replaces the
        // previous listener.
        super.setOnClickListener(ActionClickListener(actionTypeController, component, 5))
    }

    fun getIcon(): ImageView {
        return iconView
    }

}
