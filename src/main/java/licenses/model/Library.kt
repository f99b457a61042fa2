/*
 * Holds a library's name and link, both nullable and reassignable.
 */
package licenses.model

data class Library(var name: String?, var link: String?)
