package app.newsfeed

import java.io.Serializable

/**
 * An event article as its screen shares and tracks it: title, description, Sistic code (set for
 * Sistic events) and the date and time sections.
 */
data class ArticleDetail(
    val title: String? = null,
    val description: String? = null,
    val sisticCode: String? = null,
    val dateRange: Section? = null,
    val timeRange: Section? = null
) : Serializable {

    /** One section of the article, with its subtitle and body text. */
    data class Section(
        val subtitle: String? = null,
        val body: String? = null
    ) : Serializable
}
