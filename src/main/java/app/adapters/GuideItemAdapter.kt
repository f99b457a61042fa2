/*
 * Lists GuideItems as numbered rows with a title and description, using BaseIndexedTextBinding.
 * OfflineRoamingPlatformAdapter creates one of these for each platform row.
 */
package app.adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OfflineRoamingPlatformAdapter.OfflineRoamingPlatformHelp.GuideItem
import app.binding.BaseIndexedTextBinding

class GuideItemAdapter(private val items: List<GuideItem>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideItemViewHolder).run {
            binding.run {
                // The title is a CharSequence that may carry clickable spans. LinkMovementMethod
                // lets taps reach them.
                titleText.movementMethod = LinkMovementMethod.getInstance()
                titleText.text = items[position].title
                // Numbering is one-based, so position 0 shows "1".
                indexText.text = "${position + 1}"
                descriptionText.text = items[position].description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BaseIndexedTextBinding.inflate(
            inflater,
            parent,
            false
        )
        return GuideItemViewHolder(binding)
    }


    inner class GuideItemViewHolder(val binding: BaseIndexedTextBinding) : RecyclerView.ViewHolder(binding.root)

}
