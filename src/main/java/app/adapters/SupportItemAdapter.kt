/*
 * Shows CharSequence items as numbered rows such as "1." followed by the text, with links in the
 * text made clickable. Each row is inflated from the local network list item layout.
 */
package app.adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class SupportItemAdapter(private val items: ArrayList<CharSequence>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).run {
            // Numbering is one-based with a trailing dot, so position 0 shows "1." and position 4
            // shows "5.".
            positionText.setText("${position + 1}.")
            questionText.setText(items[position])
            // LinkMovementMethod lets clickable spans in the item text respond to taps.
            questionText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cc_offline_localnetwork_list_item, parent, false)
        return QuestionViewHolder(view)
    }

    /**
     * Looks up the two TextViews once per created row and reuses them on every bind.
     */
    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionText: TextView = itemView.findViewById(R.id.tvQuestionItem)
        val positionText: TextView = itemView.findViewById(R.id.tvItemPosition)
    }

}
