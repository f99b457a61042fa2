package eventlog

/**
 * Extras logged with a tap on a notification that opens an article: the campaign it belongs to,
 * the kind of identifier the action is logged under, and the article when known.
 */
data class ArticleEventData(val campaignId: String?, val identifierType: String, val articleId: String?)
