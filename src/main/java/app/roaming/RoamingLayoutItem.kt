/*
 * The shared contract for roaming list rows: each one supplies the layout resource it inflates.
 */
package app.roaming

import androidx.annotation.LayoutRes

interface RoamingLayoutItem {
    @get:LayoutRes
    val layoutId: Int
}
