/*
 * Glide target that shows the placeholder, then the loaded drawable, as the view's background.
 */
package app.quanovex.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.ViewTarget

class DrawableImageTarget(view: View) : ViewTarget<View, Drawable>(view) {
	override fun onLoadStarted(placeholder: Drawable?) {
		// A null placeholder clears any existing background.
		view.setBackground(placeholder)
	}

	override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
		view.setBackground(resource)
	}
}
