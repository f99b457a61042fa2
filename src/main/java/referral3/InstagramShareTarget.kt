/*
 * Receives a bitmap loaded by Glide, stamps watermark text on it and shares the result to
 * Instagram, showing a toast if no activity can handle the share.
 */
package referral3

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.alsabex.selfcare.id.R
import util.ImageLoader
import app.animation.ImageUtils
import app.util.ActivityUtils

internal class InstagramShareTarget constructor(private val sizePercent : Double,
                                                private val colorHex : String,
                                                private val watermarkText : String,
                                                private val activity: FragmentActivity) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) = Unit
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        // share for instagram
        val watermarkSize = (sizePercent / 100).toFloat()
        val offset =
                (if (watermarkSize > 1) 0.32f else watermarkSize) + 0.035f

        // colorHex is given without the hash; a value Color.parseColor cannot read throws
        // IllegalArgumentException.
        val textColor = Color.parseColor("#" + colorHex)
        val bitmap2 = resource

        val watermarkedBitmap = ActivityUtils.addWatermark(bitmap2, watermarkText,
                activity,
                offset, 100,
                textColor,
                false)
        val uri = ImageUtils.getUriFromBitmap2(activity, watermarkedBitmap, "bd_ig_share_code")
        // Nothing is shared when no URI comes back.
        uri?.let {
            try {
                ImageLoader.shareToInstagram(activity, uri)
            } catch (ae: ActivityNotFoundException) {
                ImageLoader.showToast(activity, R.string.instagram_not_installed_general)
            }

        }
    }
}
