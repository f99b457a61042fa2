/*
 * Lazily creates one logging Handler per Type, each running on its own started HandlerThread, and
 * caches it by the enum ordinal for later lookups.
 */
package com.alsabex.selfcare.core.controller

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import logging.Logger2

object HandlerFactory {
    /**
     * Keyed by Type.ordinal; the initial capacity of 3 matches the three Type values.
     */
    private val handlers = SparseArray<LoggingHandler>(3)

    @JvmStatic fun getHandler(type: Type): Handler {
        var handler = handlers[type.ordinal]
        if (handler == null) {
            synchronized(handlers) {
                // The thread name embeds the type, e.g. bus::thread::SYNC for SYNC.
                val handlerThread = HandlerThread("bus::thread::${type.name}").apply { start() }
                handler = LoggingHandler(handlerThread.looper)

                handlers.put(type.ordinal, handler)
            }
        }

        return handler!!
    }

    /**
     * Logs each message at verbose level before normal dispatch and handling.
     */
    internal class LoggingHandler(looper: Looper) : Handler(looper) {
        override fun dispatchMessage(msg: Message) {
            Logger2.logVerbose("dispatchMsg: $msg")
            super.dispatchMessage(msg)
        }

        override fun handleMessage(msg: Message) {
            Logger2.logVerbose("handleMsg: $msg")
            super.handleMessage(msg)
        }
    }

    enum class Type {
        COMMON,
        SYNC,
        DOWNLOAD
    }
}
