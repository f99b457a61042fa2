/*
 * A footer row for the roaming list that holds its text and uses the footer layout resource.
 */
package app.roaming

import androidx.annotation.LayoutRes
import com.alsabex.selfcare.id.R

data class RoamingFooter(val footer: String) : RoamingLayoutItem {
    override val layoutId: Int
        @LayoutRes get() = R.layout.layout_roaming_footer
}
