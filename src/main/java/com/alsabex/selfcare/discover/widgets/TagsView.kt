/*
 * Lays out text labels as chips that wrap onto new lines. setTags inflates one item layout per
 * tag, chosen by the TagType, and applies the configured padding and text size. These style
 * properties are read only inside setTags, so they must be set before it is called to have any
 * effect.
 */
package com.alsabex.selfcare.discover.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.animation.ViewUtils
import com.alsabex.selfcare.id.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class TagsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : FlexboxLayout(context, attrs) {
    /**
     * The renamed JVM setter avoids a signature clash with the explicit setTagTextSize function
     * below.
     */
    @set:JvmName("assignTagTextSize")
    var tagTextSize: Float = 12f
    @set:JvmName("assignTagType")
    var tagType: TagType = TagType.DISPLAY
    var horizontalPadding: Int = ViewUtils.dpToPx(context, 10f)
    var verticalPadding: Int = ViewUtils.dpToPx(context, 3f)
    private lateinit var tagView: TextView

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setTagTextSize(size: Float) {
        tagTextSize = size
    }

    fun setTagType(type: TagType) {
        tagType = type
    }

    fun setTags(tags: List<String>?) {
        this.removeAllViews()
        // Null or empty input leaves the view with no children and hides it entirely.
        if (tags.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        for (tag in tags) {
            val layoutResId = when (tagType) {
                TagType.SCREEN_TYPE -> R.layout.item_movie_screen_type
                TagType.DISPLAY -> R.layout.item_movie_tag
            }
            val view = LayoutInflater.from(context).inflate(layoutResId, this, false)
            // setTextSize(Float) treats its value as sp, so the default 12f gives 12 sp text.
            tagView = view.findViewById<TextView>(R.id.tvTag).also {
                        it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                        it.setTextSize(tagTextSize)
                        it.text = tag
                    }
            addView(view)
        }
    }

    enum class TagType {
        SCREEN_TYPE, DISPLAY
    }
}
