package com.alsabex.instrumentation.clevertap

import android.content.Context

import com.alsabex.selfcare.id.R

/**
 * Define an enum here as per key name as required to generalise
 * different actions
 */
enum class Keys(private val resValue: Int) {
    Name(R.string.ct_pk_name_generic),
    ItemName(R.string.ct_pk_name_item),
    ItemType(R.string.ct_pk_name_type),
    ScreenName(R.string.ct_pk_name_screen),
    SectionName(R.string.ct_pk_section_name),
    /**
     * The trailing comma before the semicolon lets new keys be added without touching this line.
     */
    ;

    /**
     * Resolved through the given Context on every call; nothing is cached.
     */
    fun getLocalizedName(context: Context): String = context.getString(resValue)
}
