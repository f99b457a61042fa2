/*
 * Receives a loaded image from Glide, watermarks it with the title, colour and opacity currently
 * held in the shared Ref holders, saves it as a URI and shares it to Instagram. The Ref values are
 * read only when the image arrives, so changes made after construction still apply. If Instagram
 * cannot be opened, a toast is shown. Clearing the load does nothing.
 */
package app.main.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import util.ImageLoader
import app.util.ActivityUtils
import app.animation.ImageUtils
import com.alsabex.selfcare.id.R
import kotlin.jvm.internal.Ref
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class InstagramShareTarget(
    val opacity: Ref.DoubleRef,
    val title: Ref.ObjectRef<String?>,
    val color: Ref.ObjectRef<String?>,
    val context: Context
) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The load must deliver a Bitmap, or this cast throws.
        val bitmap = resource as Bitmap
        // Opacity is a percentage, e.g. 50 gives 0.5 and 150 gives 1.5, which falls back to 0.32.
        val values = (opacity.element / 100).toFloat()
        val watermarkOpacity = if (values > 1f) 0.32f else values
        val watermarkBitmap = ActivityUtils.addWatermark(bitmap, title.element, context, watermarkOpacity + 0.035f, 100, Color.parseColor(color.element), false)
        val uri = ImageUtils.getUriFromBitmap2(context, watermarkBitmap, "bd_ig_share_code")

        // A null URI skips sharing without feedback.
        if (uri != null) {
            try {
                ImageLoader.shareToInstagram(context, uri)
            } catch (e: ActivityNotFoundException) {
                context?.let {
                    ImageLoader.showToast(it, R.string.instagram_not_installed_general)
                }
            }
        }
    }

    override fun onLoadCleared(errorDrawable: Drawable?) {

    }
}
