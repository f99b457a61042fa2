/*
 * Describes an upload form read by Gson: header, footer and button texts, a help text in the
 * nested UploadForm, and a list of UploadFormItem field definitions. The outer config has no
 * equals override and compares by reference. UploadForm and UploadFormItem compare by value over
 * every field, private ones included. Item list equality follows Java List rules, so the order of
 * the JSON array matters.
 */
package app.payloads

import com.google.gson.annotations.SerializedName

class UploadFormConfig {

    @SerializedName("button_title")
    val buttonTitle: String? = null

    @SerializedName("footer")
    val footer: String? = null

    @SerializedName("header")
    val header: String? = null

    /**
     * Null when the list key is absent; Gson fills it in JSON array order, and no code shown here
     * sorts it by each item's order field.
     */
    @SerializedName("list")
    val list: List<UploadFormItem>? = null

    @SerializedName("upload_form")
    val uploadForm: UploadForm? = null

    class UploadForm {
        @SerializedName("help")
        val help: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UploadForm) return false

            if (help != other.help) return false

            return true
        }

        /**
         * A null help hashes to 0, matching equals accepting a null help.
         */
        override fun hashCode(): Int {
            return help?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "UploadForm(help=$help)"
        }
    }

    class UploadFormItem {
        /**
         * Read from the singular associated_item key into a list of strings.
         */
        @SerializedName("associated_item")
        val associatedItems: List<String>? = null

        /**
         * Private, so outside code cannot read it, but it still counts in equals, hashCode and
         * toString.
         */
        @SerializedName("drop_down")
        private val dropDown: Boolean = false

        @SerializedName("help")
        val help: String? = null

        @SerializedName("mandatory")
        private val mandatory: Boolean = false

        /**
         * Primitive Int defaulting to 0, so an item without an order key hashes and compares as
         * order 0.
         */
        @SerializedName("order")
        private val order: Int = 0

        @SerializedName("placeholder")
        val placeholder: String? = null

        @SerializedName("prefilled")
        val prefilled: String? = null

        @SerializedName("title")
        val title: String? = null

        @SerializedName("type")
        val type: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UploadFormItem) return false

            if (associatedItems != other.associatedItems) return false
            if (dropDown != other.dropDown) return false
            if (help != other.help) return false
            if (mandatory != other.mandatory) return false
            if (order != other.order) return false
            if (placeholder != other.placeholder) return false
            if (prefilled != other.prefilled) return false
            if (title != other.title) return false
            if (type != other.type) return false

            return true
        }

        /**
         * A null associatedItems, help, placeholder, prefilled, title or type adds 0.
         * The Boolean flags add 1 or 0, and order adds its raw value.
         */
        override fun hashCode(): Int {
            var result = associatedItems?.hashCode() ?: 0
            result = 31 * result + (if (dropDown) 1 else 0)
            result = 31 * result + (help?.hashCode() ?: 0)
            result = 31 * result + (if (mandatory) 1 else 0)
            // Example: with every other field null or false and order 3, the result is 3 here, and
            // four more multiplications by 31 give 3 * 923521 = 2770563.
            result = 31 * result + order
            result = 31 * result + (placeholder?.hashCode() ?: 0)
            result = 31 * result + (prefilled?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Item(associatedItem=$associatedItems, drop_down=$dropDown, help=$help, mandatory=$mandatory, order=$order, placeholder=$placeholder, prefilled=$prefilled, title=$title, type=$type)"
        }
    }
}
