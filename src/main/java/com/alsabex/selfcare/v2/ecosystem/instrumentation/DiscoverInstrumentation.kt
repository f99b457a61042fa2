/*
 * Declares the contract for reporting user activity on the discover screens: screen views, tab and
 * item selection, article actions, purchases, clicks and free-form events with a parameter map. It
 * also has accessors for two instrumentation objects and a refresh call.
 */
package com.alsabex.selfcare.v2.ecosystem.instrumentation

import app.analytics.event.MelviMexInstrumentation
import app.analytics.event.MoviesInstrumentation
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.id.R

interface DiscoverInstrumentation {
    /**
     * Each constant pairs a string resource id, held in the field named uuid, with the Item event
     * it reports, so one value carries both.
     */
    enum class ArticleAction(val uuid: Int, val event: Item) {
        Reminder(R.string.event_remind, Item.DiscoverArticleRemind),
        Share(R.string.event_share, Item.DiscoverArticleShare),
        Purchase(R.string.event_purchase, Item.DiscoverArticlePurchase)
    }

    fun trackScreenView()
    fun trackTabSelected(position: Int, name: String?)
    fun trackArticleAction(action: ArticleAction?, type: String?, id: String?, value: String?, name: String?)
    fun trackPurchase(id: String?, title: String?, value: String?)
    fun trackClick(name: String?, id: String?)
    fun trackScreen(screenType: String?, screenName: String?)
    fun trackItemAction(position: Int, action: String?)
    fun trackViewClick(position: Int, action: String?, type: ViewIdentifierType?)
    fun getDiscoverViewModel(): MelviMexInstrumentation?
    fun getArticlesAdapter(): MoviesInstrumentation?
    fun trackEvent(event: String?, params: Map<String?, String?>?)
    fun trackArticleInteraction(type: String?, id: String?, value: String?, flag: Boolean, actionType: String?)
    fun refresh()
}
