/*
 * Lookup from icon names to drawable resource IDs, so components can name an icon as a string; an
 * unknown name gives null from get.
 */
package app.quilt.ui

import com.alsabex.selfcare.id.R

object ActionIcons {
    // Map of icon names to resource IDs
    val iconResources: Map<String,Int> = mapOf(
        "ic_edit" to R.drawable.ic_edit,
        "ic_info" to R.drawable.ic_info,
        "ic_info_black" to R.drawable.ic_info_black,
        "ic_status_active" to R.drawable.ic_status_active,
        "ic_status_inactive" to R.drawable.ic_status_inactive
    )
}
