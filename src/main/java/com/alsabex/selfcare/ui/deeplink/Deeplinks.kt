package com.alsabex.selfcare.ui.deeplink

/**
 * Links the app opens from its cards. An empty link means the page isn't available yet: the card
 * then says so instead of opening it.
 */
object Deeplinks {
    @JvmStatic
    var goldenCircleTermsUrl: String = ""
}
