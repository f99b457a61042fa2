package com.alsabex.selfcare.v2.login

import android.content.Context
import android.content.Intent
import com.alsabex.selfcare.dashboard.telco.view.IntlDashBoardActivity

/**
 * Launch helpers: each points an intent at a start screen.
 */
object LaunchIntents {
    /**
     * Points [intent] at the home screen. Unless [keepTask] is set, home starts a fresh task, so
     * back from it leaves the app instead of returning to the screens that led there.
     */
    @JvmStatic
    fun pointAtHome(intent: Intent, context: Context, keepTask: Boolean) {
        intent.setClass(context, IntlDashBoardActivity::class.java)
        if (!keepTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** Points [intent] at the login screen. */
    @JvmStatic
    fun pointAtLogin(intent: Intent, context: Context) {
        intent.setClass(context, LoginRegistrationActivity::class.java)
    }
}
