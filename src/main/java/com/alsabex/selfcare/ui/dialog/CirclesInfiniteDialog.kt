package com.alsabex.selfcare.ui.dialog

import android.content.Context
import app.prefs.UserPreferences
import com.alsabex.selfcare.id.R

/**
 * The one-time introduction to Unlimited Data+ shown before its manage screen (page 17000) opens
 * for the first time; once shown, the page opens directly.
 */
object CirclesInfiniteDialog {
    private const val KEY_SHOWN = "circles_infinite_intro_shown"

    @JvmStatic
    fun shouldShow(): Boolean = !UserPreferences.getInstance().getPreferences().getBoolean(KEY_SHOWN, false)

    @JvmStatic
    fun show(context: Context) {
        UserPreferences.getInstance().putBoolean(KEY_SHOWN, true)
        CustomDialog.Builder().apply {
            title = context.getString(R.string.unlimited_data_plus)
            message = context.getString(R.string.circles_infinite_intro_message)
            positiveText = context.getString(R.string.circles_infinite_intro_positive)
        }.show(context)
    }
}
