/*
 * Holds a Gson-mapped help category and the sections attached to it, with value equality over id,
 * name and description.
 */
package help.faq

import com.google.gson.annotations.SerializedName

class Category {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * Left out of equals, hashCode and toString, so two categories that differ only in their
     * sections compare equal.
     */
    var sections: List<Section>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null. For example, id 2 with a null name and
        // description gives 2, then 62, then 1922.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category(id=$id, name=$name, description=$description)"
    }
}
