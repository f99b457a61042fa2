/*
 * Maps a top FAQs JSON block into nested mutable classes. TopFaqs holds a header title and items,
 * each Item has a title and an Action, each Action has a type and a Data, and Data holds a Zendesk
 * reference with an article id, a type and a category id. Every class compares by value over all
 * its fields. Each hashCode folds those same fields with the factor 31, counting null fields as 0,
 * so equal objects hash alike.
 */
package help.faq

import com.google.gson.annotations.SerializedName

data class DynamicFaqsResponse (
    @SerializedName("top_faqs")
    var top_faqs: TopFaqs? = null
) {

    class TopFaqs {
        @SerializedName("header_title")
        var headerTitle: String? = null

        @SerializedName("items")
        var items: MutableList<Item>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopFaqs) return false
            if (headerTitle != other.headerTitle) return false
            // List equality compares the items pairwise with Item.equals, so their order matters.
            if (items != other.items) return false
            return true
        }

        override fun hashCode(): Int {
            // Starts at 0 for a null title, so a TopFaqs with no title and no items hashes to 0.
            var result = headerTitle?.hashCode() ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints the JSON name header_title rather than the property name.
            return "TopFaqs(header_title=$headerTitle, items=$items)"
        }
    }

    class Item {

        /**
         * Stays null when the JSON item has no action object.
         */
        @SerializedName("action")
        var action: Action? = null

        @SerializedName("title")
        var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (action != other.action) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            var result = action?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Item(action=$action, title=$title)"
        }
    }

    class Action {
        @SerializedName("data")
        var data: Data? = null

        /**
         * Kept as the raw string from the JSON; no set of allowed values is checked here.
         */
        @SerializedName("type")
        var type: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Action) return false
            if (data != other.data) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            var result = data?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Action(data=$data, type=$type)"
        }
    }

    class Data {

        /**
         * This is the only key read from the JSON data object; Gson skips any other keys.
         */
        @SerializedName("zendesk")
        var zendesk: Zendesk? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (zendesk != other.zendesk) return false
            return true
        }

        override fun hashCode(): Int {
            return zendesk?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(zendesk=$zendesk)"
        }
    }

    class Zendesk {
        /**
         * A boxed Long, so a missing article_id stays null instead of 0, and hashCode then counts
         * it as 0.
         */
        @SerializedName("article_id")
        var articleId: Long? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("category_id")
        var categoryId: Long? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Zendesk) return false
            if (articleId != other.articleId) return false
            if (type != other.type) return false
            if (categoryId != other.categoryId) return false
            return true
        }

        override fun hashCode(): Int {
            // For example, articleId 1 with a null type and categoryId gives 1, then 31, then 961.
            var result = articleId?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Uses the JSON field names, matching the SerializedName keys above.
            return "Zendesk(article_id=$articleId, type=$type, category_id=$categoryId)"
        }
    }
}
