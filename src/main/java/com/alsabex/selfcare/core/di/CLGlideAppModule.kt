/*
 * Configures Glide for the whole app through its generated module. Logging is limited to errors,
 * and URL image loads go through an OkHttp client with its own timeouts instead of Glide's default
 * network stack.
 */
package com.alsabex.selfcare.core.di

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

@GlideModule
class CLGlideAppModule: AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // A connection must open within 5 seconds, while each read may wait up to 45 seconds for
        // image bytes.
        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(45, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .build()
        // Load GlideUrl models through OkHttp
        glide.registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }
}
