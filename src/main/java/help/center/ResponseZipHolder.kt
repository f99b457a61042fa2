/*
 * Carries the category, section and article lists together as one value, so they can be passed as
 * a single result. Equality compares all three lists.
 */
package help.center

import content.HelpArticle
import help.faq.Category
import help.faq.Section

class ResponseZipHolder(
    val categoriesList : List<Category>,
    val sectionList: List<Section>,
    val articlesList: List<HelpArticle>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseZipHolder) return false

        // List equality goes element by element in order, so the same items in a different order
        // make two holders unequal.
        if (categoriesList != other.categoriesList) return false
        if (sectionList != other.sectionList) return false
        if (articlesList != other.articlesList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoriesList.hashCode()
        result = 31 * result + sectionList.hashCode()
        result = 31 * result + articlesList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResponseZipHolder(categoriesList=$categoriesList, sectionList=$sectionList, articlesList=$articlesList)"
    }


}
