/*
 * Bundles an article's id, display name and HelpArticle into one value whose equals, hashCode and
 * toString cover all three fields.
 */
package help.center

import content.HelpArticle

class ArticlePageDataHolder(
    val articleId: Long,
    val articleName: String,
    val zdArticle: HelpArticle,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticlePageDataHolder) return false

        if (articleId != other.articleId) return false
        if (articleName != other.articleName) return false
        // zdArticle is compared with HelpArticle's own equals, so if HelpArticle only checks
        // identity, otherwise identical holders differ.
        if (zdArticle != other.zdArticle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + articleName.hashCode()
        result = 31 * result + zdArticle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArticlePageDataHolder(id=$articleId, name=$articleName, ZDArticle=$zdArticle)"
    }


}
