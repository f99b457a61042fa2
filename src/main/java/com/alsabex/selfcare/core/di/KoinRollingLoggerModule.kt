/*
 * Declares Koin factories for a Timber tree writing rolling log files, a shipper built on that
 * tree, and a gate, so each injection gets a new instance.
 */
package com.alsabex.selfcare.core.di

import com.alsabex.selfcare.util.rollingfilelogger.networklogger.RollingLogShipper
import app.logging.LogTree
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import logging.RollingFileBuilder
import logging.RollingLogGate
import app.config.RoamingMapper
import config.ServiceLocator
import timber.log.Timber

val koinRollingLoggerModule = module {

    // ファイルロガーを生成できない場合は LogTree にフォールバックする
    factory<Timber.Tree> {
        try {
            RollingFileBuilder().apply {
                priority = 3
                dir = androidApplication().filesDir.absolutePath
            }.build()
        } catch (e: Exception) {
            // Printed to stderr rather than logged, because the tree being built is the one that
            // failed.
            e.printStackTrace()
            LogTree()
        }
    }

    factory {
        // rollingTree resolves the Timber.Tree factory above, so it may receive the LogTree
        // fallback.
        RollingLogShipper(
            rollingTree = get(),
            credPrefs = get(),
            inAppConfig = get()
        )
    }

    factory {
        // rollingLogRc comes from ServiceLocator, not from this Koin graph.
        RollingLogGate(
            credPrefs = get(),
            rollingLogRc = ServiceLocator.get(RoamingMapper::class.java)
        )
    }
}
