/*
 * Koin module that builds a new AppContextHolder around the Application each time one is injected.
 */
package com.alsabex.selfcare.core.cache

import android.app.Application
import app.context.AppContextHolder
import org.koin.dsl.module

val cacheModule = module {
    factory { AppContextHolder(get<Application>()) }
}
