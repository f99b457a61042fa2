/*
 * Gson model that wraps the contact strings listed under "contacts".
 */
package app.contact.model

import com.google.gson.annotations.SerializedName

data class ContactList(@SerializedName("contacts") val contacts: List<String>)
