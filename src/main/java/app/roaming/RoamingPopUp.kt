/*
 * A roaming list row that wraps one popup item and is bound to the roaming item layout resource.
 */
package app.roaming

import androidx.annotation.LayoutRes
import com.alsabex.selfcare.id.R
import settings.RoamingPopupItem

data class RoamingPopUp(val roamingPopupItem: RoamingPopupItem) : RoamingLayoutItem {
    override val layoutId: Int
        @LayoutRes get() = R.layout.layout_romaing_item
}
