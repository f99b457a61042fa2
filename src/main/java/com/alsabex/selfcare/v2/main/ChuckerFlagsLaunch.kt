package com.alsabex.selfcare.v2.main

import android.content.Intent
import com.chuckerteam.chucker.api.Chucker
import contextholder.ContextHolder
import settings.flags.ChuckerFlags

/**
 * Opens Chucker's HTTP inspector (secret screen 40000) when its flag is on; with the flag off
 * nothing opens.
 */
fun ChuckerFlags.launch() {
    if (!httpInspector) return
    val context = ContextHolder.context
    context.startActivity(Chucker.getLaunchIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
