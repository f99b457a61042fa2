package app.dashboard.cards3

import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import contextholder.ContextHolder

/**
 * The colour this string names ("#RRGGBB" and the other forms Color.parseColor reads); the colour
 * resource given when the string is missing or cannot be parsed.
 */
fun String?.parseColorOrDefault(@ColorRes default: Int): Int =
    this?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        ?: ContextCompat.getColor(ContextHolder.context, default)
