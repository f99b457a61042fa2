/*
 * Enumerates recordable user actions; name returns each lowercase camel-case identifier exactly as
 * written.
 */
package com.alsabex.instrumentation

enum class UserAction {
    click, viewLoaded, scroll, verificationSucceed, eventSuccess, eventFailed, searchRequest,
    searchResponse, browse, shake, speedTest
}
