/*
 * Binds tutorial slides into pages. Each page shows a title, a message, a Lottie animation loaded
 * from the slide's URL, and up to two buttons looked up under the primary and secondary keys. Each
 * button object is kept in its view's tag and handed to onItemAction on click. setItems replaces
 * the list and sets one skipStyle flag for all pages, which picks a themed inflater through the
 * view type.
 */
package app.ui.listeners

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialSlide
import com.airbnb.lottie.LottieAnimationView
import com.alsabex.selfcare.id.R

class PageAdapter(val onItemAction: (Any?) -> Unit) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

    var items: MutableList<TutorialSlide> = mutableListOf()
    var skipStyle = false

    /**
     * Clears and refills the existing list, so code that reads items sees the new slides. The full
     * refresh is needed because skipStyle changes the view type of every page.
     */
    fun setItems(list: List<TutorialSlide>, skipStyle: Boolean = false) {
        items.clear()
        items.addAll(list)
        this.skipStyle = skipStyle
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type: skipStyle true gives 1, which onCreateViewHolder
        // inflates with the skip theme layered over the parent's context.
        return if (skipStyle) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        var inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) inflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.VwaveApp_AppTutorial_Skip))

        val view = inflater.inflate(R.layout.item_onboarding_child, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val slide = items[position]
        holder.title.text = slide.title
        holder.content.text = slide.msg
        holder.animation.run {
            setAnimationFromUrl(slide.lottieUrl)
            playAnimation()
        }
        holder.positiveButton.run {
            // A missing key leaves the text and tag null and hides the button.
            val button = slide.buttons["primary"]
            text = button?.text
            tag = button
            visibility = if (button == null) View.GONE else View.VISIBLE
        }
        holder.negativeButton.run {
            val button = slide.buttons["secondary"]
            text = button?.text
            tag = button
            visibility = if (button == null) View.GONE else View.VISIBLE
        }
        // The tag is read at click time, so the callback receives the button object set above.
        holder.positiveButton.setOnClickListener { onItemAction(it.tag) }
        holder.negativeButton.setOnClickListener { onItemAction(it.tag) }
    }

    override fun getItemCount(): Int = items.size

    // Holder
    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val animation: LottieAnimationView = itemView.findViewById(R.id.lavAnimation)
        val content: TextView = itemView.findViewById(R.id.tvContent)
        val positiveButton: Button = itemView.findViewById(R.id.btnPos)
        val negativeButton: TextView = itemView.findViewById(R.id.btnNeg)
    }
}
