/*
 * An image view that is itself the tile: bind loads the ImageTile's image URL into it through
 * Glide.
 */
package app.quilt2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.analytics2.IActionTypeController
import app.glide.ImageRequestManager
import com.bumptech.glide.Glide
import app.tile2.ImageTile
import app.tile2.TileComponent

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : AppCompatImageView(context, null, defStyleAttr), BalanceItemView {

    override fun bind(component: TileComponent?, actionTypeController: IActionTypeController) {
        // Unchecked cast: a null or non-ImageTile component throws ClassCastException.
        val imageTile = component as ImageTile
        val requestManager = Glide.with(this) as ImageRequestManager
        // Loads straight into this view, since HeaderView is the ImageView.
        requestManager.loadString(imageTile.data?.imageUrl).cloneWithDefaults().into(this)
    }

}
