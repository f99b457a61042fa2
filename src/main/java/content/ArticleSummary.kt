package content

/**
 * One help-centre search hit: the article's id and title.
 */
data class ArticleSummary(@JvmField val id: Long, @JvmField val title: String)
