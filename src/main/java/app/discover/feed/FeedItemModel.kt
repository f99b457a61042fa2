/*
 * Immutable feed entry; the see-all click reads its deeplink and title.
 */
package app.discover.feed

data class FeedItemModel(val title: String?, val subTitle: String?, val deeplink: String?)
