/*
 * Lists four read-only properties that an implementation must supply, each typed by an app.bridge
 * handler or callback.
 */
package app.config3

import app.bridge.DialogHandler
import app.bridge.HostBridge
import app.bridge.MessageCallback
import app.bridge.SheetHandler

interface QueryProviderRegistry {
    val telemetryProvider: MessageCallback
    val cacheProvider: HostBridge
    val pushProvider: SheetHandler
    val remoteConfigProvider: DialogHandler
}
