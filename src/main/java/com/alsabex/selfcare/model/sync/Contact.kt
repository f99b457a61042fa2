package com.alsabex.selfcare.model.sync

/**
 * One phone number of a phone-book contact: the raw contact id, the display name and the number as
 * stored on the phone.
 */
data class Contact(val id: String, val name: String, val phoneNumber: String)
