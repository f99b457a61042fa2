/*
 * Holds one page of help articles from a paged listing, with the page number, page count and page
 * size as the JSON gives them. Equality covers all four fields.
 */
package help.faq

import content.HelpArticle
import com.google.gson.annotations.SerializedName

class GetArticlesResponse {
    @SerializedName("articles")
    var articles: List<HelpArticle>? = null

    @SerializedName("page")
    var page: Long = 0

    @SerializedName("page_count")
    var pageCount: Long = 0

    @SerializedName("per_page")
    var perPage: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetArticlesResponse) return false
        if (articles != other.articles) return false
        if (page != other.page) return false
        if (pageCount != other.pageCount) return false
        if (perPage != other.perPage) return false
        return true
    }

    override fun hashCode(): Int {
        // A null articles list contributes 0 through Kotlin's nullable hashCode.
        var result = articles.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + pageCount.hashCode()
        result = 31 * result + perPage.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels the articles as ZDArticles in the output.
        return "GetArticlesResponse(ZDArticles=$articles, page=$page, pageCount=$pageCount, perPage=$perPage)"
    }
}
