/*
 * Holds the sections list from a sections JSON response. Two responses are equal when their lists
 * hold equal sections in the same order.
 */
package help.faq

import com.google.gson.annotations.SerializedName

class GetSectionsResponse {

    @SerializedName("sections")
    var sections: List<Section>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSectionsResponse) return false
        if (sections != other.sections) return false
        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    override fun toString(): String {
        return "GetSectionsResponse(sections=$sections)"
    }
}
