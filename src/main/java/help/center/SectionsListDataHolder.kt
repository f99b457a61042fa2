/*
 * Describes one row of a sections list: an id, its text, a mutable expanded flag, an optional
 * article, nested child rows of the same type and a layout resource id.
 */
package help.center

import androidx.annotation.LayoutRes
import content.HelpArticle

class SectionsListDataHolder(
    val sectionId: Long,
    val text: String,
    var expanded: Boolean,
    val zdArticle: HelpArticle?,
    val articleList:  List<SectionsListDataHolder>,
    @LayoutRes
    val resId: Int

)
{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionsListDataHolder) return false

        if (sectionId != other.sectionId) return false
        if (text != other.text) return false
        if (expanded != other.expanded) return false
        if (zdArticle != other.zdArticle) return false
        if (articleList != other.articleList) return false
        if (resId != other.resId) return false

        return true
    }

    /**
     * Because expanded is a var and feeds both equals and hashCode, flipping it changes the hash.
     * Nested articleList rows hash recursively, so a deep tree costs a full walk.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (if (expanded) 1 else 0)
        result = 31 * result + (zdArticle?.hashCode() ?: 0)
        result = 31 * result + articleList.hashCode()
        result = 31 * result + resId
        return result
    }

    override fun toString(): String {
        return "SectionsListDataHolder(id=$sectionId, text=$text, expanded=$expanded, ZDArticle=$zdArticle, articleList=$articleList, resId=$resId)"
    }


}
