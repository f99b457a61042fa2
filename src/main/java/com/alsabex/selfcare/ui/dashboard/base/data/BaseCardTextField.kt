package com.alsabex.selfcare.ui.dashboard.base.data

import android.text.TextUtils

data class BaseCardTextField(val value: String? = null,
                             val color: String? = null,
                             val labels: List<String>? = null) {
    /**
     * Null or empty values are hidden, but a whitespace-only value still counts as visible.
     */
    val isVisible by lazy { !TextUtils.isEmpty(value) }

    /** The value and labels, under the names the card headers read them by. */
    val text: String? get() = value
    val tags: List<String>? get() = labels

}
