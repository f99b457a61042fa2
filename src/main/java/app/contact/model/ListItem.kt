package app.contact.model

/**
 * An entry of the contact list: a section header (ContactType) or a contact (ContactViewable).
 */
interface ListItem
