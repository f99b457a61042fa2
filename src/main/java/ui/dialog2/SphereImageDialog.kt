/*
 * A BaseDiscoverDialog that shows a message and an image using dialog_sphere_image. make copies a
 * SphereImageBuilder's fields into the arguments Bundle, and onContentInflated reads that Bundle
 * back later, so every key written in make must match the key read there. The image can come from
 * a resource id, a URL string, or both.
 */
package ui.dialog2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.BaseDiscoverDialog
import images.ImageLoader
import com.alsabex.selfcare.id.R

class SphereImageDialog :BaseDiscoverDialog() {

    override fun getContentLayoutRes(): Int = layoutRes

    override fun onContentInflated(view: View) {
        view.findViewById<TextView>(R.id.tvMessage).apply {
            // If there are no arguments or no message, the text is set to null.
            text = arguments?.getCharSequence("x-msg")
        }

        view.findViewById<ImageView>(R.id.ivContent).apply {
            //1st
            arguments?.let {
                val resId = it.getInt("x-img")
                // -1 is SphereImageBuilder's default, so an unset imageRes loads nothing here.
                if (resId != -1) {
                    ImageLoader.with(this@SphereImageDialog).load(resId).into(this)
                }
            }
            //2nd
            arguments?.run {
                // make does not write this key itself, but the key can come in through the
                // builder's extras. An empty string is skipped. If a resource was also loaded,
                // this request into the same view is issued after it.
                getString("x-img-url")?.takeIf { it.isNotEmpty() }?.let { url ->
                    ImageLoader.with(this@SphereImageDialog).asDrawable()
                            .run {
                                load(url)
                                into(this@apply)
                            }
                }
            }
        }
    }

    val layoutRes = R.layout.dialog_sphere_image

    companion object {
        /** A dialog whose arguments are the ones [block] sets on a [SphereImageBuilder]. */
        fun make(block: SphereImageBuilder.() -> Unit): SphereImageDialog {
            val builder = SphereImageBuilder().apply(block)
            return SphereImageDialog().apply {
                arguments = Bundle().apply {
                    putString("x_title", builder.titleText)
                    putString("x_pos_btn", builder.positiveText)
                    putString("x_neg_btn", builder.negativeText)
                    putCharSequence("x-msg", builder.message)
                    putInt("x-img", builder.imageRes)
                    // Extras are added last, so an extra with the same key replaces any value put
                    // above.
                    putAll(builder.extras)
                }
            }
        }
    }
}
