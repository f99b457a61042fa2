package app.tutorial2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

/**
 * Looks up the title, image and message views once for each inflated card, so each bind reuses
 * them instead of searching the view tree again.
 */
class TutorialCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tvTitle)
    val image: ImageView = view.findViewById(R.id.ivImage)
    val message: TextView = view.findViewById(R.id.tvMessage)
}
