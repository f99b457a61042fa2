/*
 * Binds a TileUserGrid into a card with a title, info text, profile image, optional button and a
 * nested vertical list. bindItem wires the card click from the tile's action and fills text and
 * image from data. It shows the button only when one is given, then builds a fresh
 * ProgressTileAdapter from dataList and attaches it to the inner RecyclerView on each bind.
 */
package app.quilt.adapters

import images.ImageLoader
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cinemas.ActionClickHandler
import app.cinemas.ClickHandler
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.ui.binding.UserGridBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileUserGrid
import quilt.ui.ProgressTileAdapter
import quilt2.QuiltDataSource

class UserGridDelegate(val quiltDataSource: QuiltDataSource) : BindingItemAdapter() {

    override fun getLayoutId(): Int = R.layout.quilt_comp_tile_user_grid

    override fun createBinding(view: View): ViewBinding {
        return UserGridBinding.bind(view)
    }

    override fun isForItem(item: Any): Boolean {
        return item is TileUserGrid
    }

    override fun bindItem(vh: ItemViewHolder, item: Any, position: Int) {
        vh as ItemViewHolder.BindingViewHolder
        item as TileUserGrid


        vh.binding.let {
            it as UserGridBinding

            // The card click is set only when the tile has an action; with no action the listener
            // is left as it was.
            item.action?.let { action ->
                it.card.setOnClickListener(ActionClickHandler(this, action, 3))
            }

            item.data?.let { data ->
                it.title.text = data.title
                it.infoText.text = data.infoText

                // A null or empty imgUrl is turned into null before loading, while the profile
                // placeholder is applied in every case.
                val imgUrl = if (!TextUtils.isEmpty(data.imgUrl)) {
                    data.imgUrl
                } else {
                    null
                }

                ImageLoader.with(it.image)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(it.image)

                // Visibility is decided before the let below, so a missing button is hidden even
                // though the let then does nothing.
                it.button.visibility = if (data.button == null) View.GONE else View.VISIBLE
                data.button?.let { button ->
                    it.button.text = "  ${button.title}  "
                    // The button click is set only when the button has its own action, and it uses
                    // ClickHandler rather than the card's ActionClickHandler.
                    button.action?.let { action ->
                        it.button.setOnClickListener(ClickHandler(this, action, 5))
                    }
                }

            }

            item.data?.let { data ->
                data.dataList?.let {  tiles ->
                    val adapter = ProgressTileAdapter().apply {
                        this.tiles = tiles
                    }

                    with( it.recycler) {
                        // The layout manager takes the card's context, not the holder's.
                        layoutManager = LinearLayoutManager(it.card.context, RecyclerView.VERTICAL, false)
                        this.adapter = adapter
                        // Called after the adapter is assigned, so the list redraws from the tiles
                        // just set.
                        adapter.notifyDataSetChanged()
                    }
                }

            }

        }

    }
}
