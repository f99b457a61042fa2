/*
 * A Glide request listener that makes the fragment show its content once the image request ends.
 * The content appears whether the image loads or fails.
 */
package app.adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment

internal class CirclesZeroImageListener(private val fragment: CirclesZeroUpgradeFragment) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any,
                              target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        this.fragment.showContent()
        // Returning false lets Glide go on with its own handling and update the target, in both
        // callbacks.
        return false
    }

    override fun onResourceReady(drawable: Drawable, model: Any,
                                 target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        this.fragment.showContent()
        return false
    }
}
