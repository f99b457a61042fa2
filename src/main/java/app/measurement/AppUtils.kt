package app.measurement

import android.text.Spanned
import android.view.View
import app.quilt.widget.ExpandableListener
import app.recycler2.MultiTypeAdapter
import quilt2.QuiltDataSource

/**
 * Kotlin forms of the view, text and adapter helpers in AppUtils.
 */
fun View.setVisible(visible: Boolean) = AppUtils.setVisible(this, visible)

/** VISIBLE when true, GONE when false. */
@set:JvmName("setVisibleValue")
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = AppUtils.setVisible(this, value)

fun String.fromHtmlText(): Spanned = AppUtils.fromHtmlText(this)

fun QuiltDataSource.createAdaptersWithDefaults(expandableListener: ExpandableListener? = null): MultiTypeAdapter =
    AppUtils.createAdapters(this, expandableListener)

/** The last argument is the caller's default-argument mask and does not change the result. */
fun createAdaptersWithDefaults(quiltDataSource: QuiltDataSource, expandableListener: ExpandableListener? = null, mask: Int = 0): MultiTypeAdapter =
    AppUtils.createAdaptersWithDefaults(quiltDataSource, expandableListener, mask)
