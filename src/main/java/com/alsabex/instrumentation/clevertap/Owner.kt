package com.alsabex.instrumentation.clevertap

import android.content.Context

import com.alsabex.selfcare.id.R

/**
 * Define an enum here that represents the key: value pair for owner
 * of a screen or of sections within a screen
 */
enum class Owner(private val resValue: Int) {
    Growth(R.string.ct_o_growth),
    Ecosystem(R.string.ct_o_ecosystem),
    Referral(R.string.ct_o_referral),
    Marketing(R.string.ct_o_marketing),
    CX(R.string.ct_o_cx),
    Telco(R.string.ct_o_telco)
    ;

    /**
     * Every owner shares the ct_o_key text as its key, and only the value differs. For example, CX
     * gives (ct_o_key text, ct_o_cx text).
     */
    fun getKeyValuePair(context: Context): Pair<String, String> = Pair(
        context.getString(R.string.ct_o_key),
        context.getString(resValue)
    )
}
