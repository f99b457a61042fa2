/*
 * Shows a TitleCard as a single line of text. The inflated layout's root is itself the TextView,
 * and bindItem writes the card's title into it; a null data or title leaves the view empty.
 */
package app.quilt.adapters

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.TwoTextBinding
import com.alsabex.selfcare.id.R
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.TitleCard

class AddonDisclaimerAdapter : BindingItemAdapter() {
    override fun getLayoutId() = R.layout.layout_quilt_component_addon_disclaimer
    override fun createBinding(v: View): ViewBinding {
        val text = v as TextView
        // The one root TextView fills both slots of TwoTextBinding, because a TextView cannot hold
        // child views; bindItem reads it back through textView.
        return TwoTextBinding(text, text)
    }
    override fun isForItem(o: Any) = o is TitleCard
    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val vh = holder as BindingViewHolder
        val card = item as TitleCard
        (vh.binding as TwoTextBinding).textView.text = card.data?.title
    }
}
