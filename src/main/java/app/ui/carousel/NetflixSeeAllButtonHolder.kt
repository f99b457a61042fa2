/*
 * Holds a single see-all button, inflated through ErrorLogger.inflateView with the parent and the
 * attach flag false.
 */
package app.ui.carousel

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class NetflixSeeAllButtonHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ErrorLogger.inflateView(parent, R.layout.item_netflix_see_all_button, parent, false)
) {

    val seeAllButton : Button = itemView.findViewById(R.id.see_all_button)
}
