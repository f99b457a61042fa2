package com.alsabex.selfcare.v2.main

import android.content.Context
import android.net.Uri
import app.prefs.AppConfig
import device.DeviceIdProvider

/**
 * Signs a link in for the signed-in user, as the web view does for pages that need auth: the device
 * id and the session key go along as query parameters.
 */
object AuthLinkSigner {
    @JvmStatic
    fun sign(context: Context, url: String, credentials: AppConfig): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter("device_id", DeviceIdProvider.getDeviceId(context, "com.alsabex.selfcare.id"))
            .appendQueryParameter("auth_token", credentials.getSessionKey())
            .appendQueryParameter("webview", "1")
            .build().toString()
}
