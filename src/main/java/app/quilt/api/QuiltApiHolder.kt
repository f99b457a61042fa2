package app.quilt.api

import android.content.Context

/**
 * Holds the context and the quilt page service for the card screens; ShareBitmapMapper writes
 * shared bitmaps through this context.
 */
class QuiltApiHolder(@JvmField val context: Context, val api: QuiltPageApi) {
    /** The quilt page service, through which the campaign pages are fetched. */
    val campaignApi: QuiltPageApi get() = api
}
