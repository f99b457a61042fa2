package app.quanovex.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import s3.d_2

class DrawableImageTarget(view: View) : d_2<View, Drawable>(view) {
	/**
	 * Both placeholder and loaded image become the view's background, not an image source.
	 */
	override fun g(placeholder: Drawable?) {
		i.setBackground(placeholder)
	}

	override fun j(resource: Drawable, transition: t3.d_2<in Drawable>?) {
		i.setBackground(resource)
	}
}
