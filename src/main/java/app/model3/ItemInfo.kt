/*
 * Contract with a title, an optional subtitle, and a code that can be read and replaced.
 */
package app.model3

interface ItemInfo {
    fun getTitle(): String
    fun getSubtitle(): String?
    fun getCode(): String
    fun setCode(code: String)
}
