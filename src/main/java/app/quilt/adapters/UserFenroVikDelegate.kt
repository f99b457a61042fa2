/*
 * Binds ImageCard items into a row showing a title, an image loaded from the card's URL and a
 * description, with no click handling.
 */
package app.quilt.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import images.ImageLoader
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.ImageCard
import app.ui.binding.ConstraintTextImageTextBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

class UserFenroVikDelegate(
    val listener: QuiltDataSource,
) : BindingItemAdapter() {
    override fun getLayoutId(): Int {
        return R.layout.quilt_comp_user_roaming_card_default
    }

    override fun isForItem(item: Any): Boolean {
        return item is ImageCard
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        // The holder must be a BindingViewHolder whose binding came from createBinding, or these
        // casts throw.
        val vb = (holder as BindingViewHolder).binding as ConstraintTextImageTextBinding
        val image = item as ImageCard
        // All three views are set only when data is present; with null data the bind changes
        // nothing.
        image.data?.also {
            vb.tv.text = it.title
            ImageLoader.with(vb.imageView10).load(it.imageUrl).into(vb.imageView10)
            vb.textView85.text = it.description
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return ConstraintTextImageTextBinding.bind(view)
    }
}
