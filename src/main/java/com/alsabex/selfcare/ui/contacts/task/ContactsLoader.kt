/*
 * Loads the device's phone-number rows through a ContentResolver and turns each usable row into a
 * Contact of raw contact id, display name and number, sorted by display name. A person with
 * several numbers yields one Contact per number row, and duplicates are not merged. A null
 * resolver or a null cursor yields an empty list.
 */
package com.alsabex.selfcare.ui.contacts.task

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds
import com.alsabex.selfcare.model.sync.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContactsLoader {
    private const val TAG = "SyncContact"

    @JvmStatic
    suspend fun importFromPhone(contentResolver: ContentResolver?): List<Contact> {
        // The query and cursor walk run on Dispatchers.IO, so callers need not leave the main
        // thread themselves.
        return withContext(Dispatchers.IO) {
            val contacts = ArrayList<Contact>()

            if (contentResolver == null) {
                return@withContext contacts
            }

            val phones: Cursor? = contentResolver.query(
                    CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                    CommonDataKinds.Phone.NAME_RAW_CONTACT_ID,
                    CommonDataKinds.Phone.DISPLAY_NAME,
                    CommonDataKinds.Phone.NUMBER,
                    CommonDataKinds.Phone.HAS_PHONE_NUMBER), null, null,
                    CommonDataKinds.Phone.DISPLAY_NAME + " ASC")
            if (phones != null) {
                if (phones.count > 0) {
                    while (phones.moveToNext()) {
                        // Rows whose HAS_PHONE_NUMBER is zero are skipped.
                        val hasPhone = phones.getInt(phones.getColumnIndex(CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                        if (hasPhone > 0) {
                            var id = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.NAME_RAW_CONTACT_ID))

                            // Null id, name or number columns become empty strings, so the checks
                            // below and the Contact constructor get non-null values.
                            if (id == null) {
                                id = ""
                            }

                            var name = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME))

                            if (name == null) {
                                name = ""
                            }

                            var phoneNumber = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.NUMBER))

                            if (phoneNumber == null) {
                                phoneNumber = ""
                            }

                            // A blank name or an empty number drops the row, but an empty id does
                            // not, so a Contact may carry an empty id.
                            if (name.trim().isEmpty() || phoneNumber.isEmpty()) {
                                continue
                            }

                            contacts.add(Contact(id, name, phoneNumber))
                        }
                    }
                } else {
                    timber.log.Timber.tag(TAG).d("No contacts available!")
                }
                // Reached on both the empty and non-empty cursor paths, so the cursor is closed
                // before the list returns.
                phones.close()
                return@withContext contacts

            } else {
                timber.log.Timber.tag(TAG).d("cursor null")

                return@withContext contacts
            }
        }
    }
}
