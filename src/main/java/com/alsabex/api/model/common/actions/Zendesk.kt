/*
 * Gson reads a help target from JSON: an id, a title, a department and a type of article, category
 * or live chat. The id may arrive under either of two keys, and idAsLong turns it into a number
 * for callers. Setters are private, so values come only from deserialization, and all four fields
 * feed equals, hashCode and toString.
 */
package com.alsabex.api.model.common.actions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Zendesk : Serializable {

    /**
     * Both keys fill the same field. If a JSON object holds both, Gson keeps whichever it
     * processes last.
     */
    @SerializedName(
            value = "category_id",
            alternate = ["article_id"])
    private var id: String? = null

    /**
     * Falls back to 0 when id is null or not a valid Long. For example, "42" gives 42, while "abc"
     * or a missing id gives 0.
     */
    val idAsLong: Long
        get() = id?.toLongOrNull() ?: 0L

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("department")
    var department: String? = null
        private set

    @SerializedName("type")
    var type: Type? = null
        private set

    enum class Type {
        @SerializedName("article")
        Article,
        @SerializedName("category")
        Category,
        @SerializedName("live_chat")
        LiveChat,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Zendesk) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (department != other.department) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field into 31*result + hash, with null counted as 0, using the same four
        // fields that equals compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (department?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Zendesk(" +
                "id=" + id + ", " +
                "title=" + title + ", " +
                "department=" + department + ", " +
                "type=" + type +
                ')'
    }
}
