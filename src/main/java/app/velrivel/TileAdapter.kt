/*
 * Shows a fixed list of tile components, choosing each row's layout from the tile's class and
 * binding the tile to that layout through one binding variable. The layout id returned as the view
 * type is the layout that onCreateViewHolder inflates.
 */
package app.velrivel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.tile2.OneLinerTile
import app.tile2.TileComponent
import app.tile2.TileHorizontalTitleSubtitleComponent
import app.ui.DataBindingViewHolder
import com.alsabex.selfcare.id.R

class TileAdapter(val tiles: List<TileComponent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return tiles.size
    }

    override fun getItemViewType(position: Int): Int {
        val tile = tiles[position]
        // One-liner tiles and horizontal title-subtitle tiles get their own layouts; every other
        // tile, for example a plain TileComponent, falls back to the header layout.
        return if (tile is OneLinerTile) {
            R.layout.layout_tile_one_liner
        } else if (tile is TileHorizontalTitleSubtitleComponent) {
            R.layout.layout_tile_horizontal_title
        } else {
            R.layout.layout_header
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 1 is the generated id of the tile's binding variable
        (holder as DataBindingViewHolder).binding.setVariable(1, tiles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DataBindingViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
    }
}
