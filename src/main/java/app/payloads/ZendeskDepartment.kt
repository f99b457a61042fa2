/*
 * Holds a department's name, id and label read by Gson, with equals and hashCode that compare all
 * three by value; the id is a string, so ids compare as text.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class ZendeskDepartment {

    @SerializedName("name")
    val name: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("label")
    val label: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeskDepartment) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // With all three null the hash is 0; with only the name set, the result is that name's
        // hash times 31 * 31 = 961.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZendeskDepartment(" +
                "departmentName=$name, " +
                "departmentId=$id, " +
                "departmentLabel=$label" +
                ')'
    }
}
