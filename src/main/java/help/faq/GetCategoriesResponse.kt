/*
 * Holds the categories list from a categories JSON response. Responses compare and hash by that
 * list alone, and a null list hashes to 0.
 */
package help.faq

import com.google.gson.annotations.SerializedName

class GetCategoriesResponse {
    @SerializedName("categories")
    var categories: List<Category>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCategoriesResponse) return false
        if (categories != other.categories) return false
        return true
    }

    override fun hashCode(): Int {
        return categories.hashCode()
    }

    override fun toString(): String {
        return "GetCategoriesResponse(categories=$categories)"
    }
}
