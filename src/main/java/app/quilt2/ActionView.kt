/*
 * Shows a title and an image for a TileElevatedCardImageComponent. The layout is inflated once in
 * init, and each bind call updates both views from the component's data.
 */
package app.quilt2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.IActionTypeController
import app.glide.ImageRequestManager
import com.bumptech.glide.Glide
import com.alsabex.selfcare.id.R
import app.tile2.TileComponent
import app.tile2.TileElevatedCardImageComponent

class ActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : FrameLayout(context, null, defStyleAttr), BalanceItemView {

    private val titleView: TextView
    private val imageView: ImageView

    init {
        // Passing true makes this FrameLayout the parent of the inflated layout, so findViewById
        // below can find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_quilt_component_elevated_card_image, this, true)
        titleView = findViewById(R.id.title)
        imageView = findViewById(R.id.image)
    }

    override fun bind(component: TileComponent?, controller: IActionTypeController) {
        // An unchecked cast: a null component or any other tile type throws ClassCastException.
        val imageComponent = component as TileElevatedCardImageComponent
        titleView.text = imageComponent.data?.title
        // Assumes Glide.with returns an ImageRequestManager, which has the loadString method.
        val requestManager = Glide.with(this) as ImageRequestManager
        // A null data or imageURL still goes into the request as a null string.
        requestManager.loadString(imageComponent.data?.imageURL).into(imageView)
    }

    fun getImage(): ImageView {
        return imageView
    }

    fun getTitle(): TextView {
        return titleView
    }

}
