/*
 * Keeps a banner card's root view for the adapter's image lookup.
 */
package app.banner2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        const val defaultViewType = 0
    }
}
