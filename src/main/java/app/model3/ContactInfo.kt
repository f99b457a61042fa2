/*
 * Read-only contract giving a title, subtitle and URL, all non-null strings.
 */
package app.model3

interface ContactInfo {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getUrl(): String
}
