/*
 * A ListItem that carries only a contact type string.
 */
package app.contact.model

data class ContactType(val type: String) : ListItem
