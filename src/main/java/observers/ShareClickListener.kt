package observers

import android.content.ActivityNotFoundException
import android.view.View
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment
import util.ImageLoader

/**
 * Share buttons; [kind] picks the branch and what [target] must be. Any kind (the rollover screen
 * uses 2) shares a picture of the unlimited-data rollover screen to Instagram.
 */
class ShareClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> {
                val fragment = target as UnlimitedRollOverFragment
                // Nothing is shared while the fragment is detached or its view cannot be drawn.
                val context = fragment.context ?: return
                val uri = ImageLoader.captureView(context, fragment.view) ?: return
                try {
                    ImageLoader.shareToInstagram(context, uri)
                } catch (e: ActivityNotFoundException) {
                    ImageLoader.showToast(context, R.string.instagram_not_installed_general)
                }
            }
        }
    }
}
