/*
 * Saves and checks a phone contact through the contacts provider. The constructor keeps only the
 * application context and builds one ContactModule from it. That module builds one ContactHelper
 * over its ContentResolver, and the getters return those same instances on every call. hasContact
 * queries the phone lookup table, and addContact writes a raw contact with its name, number and
 * note rows in one batch.
 */
package com.alsabex.selfcare.ui.support;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * What the support screen needs from the device: its contact module, which saves the support
 * WhatsApp number as a phone contact.
 */
public final class SupportDependencies {
    private final ContactModule contactModule;

    public SupportDependencies(Context context) {
        // The application context outlives any screen, so the module can be kept without holding
        // an activity.
        this.contactModule = new ContactModule(context.getApplicationContext());
    }

    public ContactModule getContactModule() {
        return contactModule;
    }

    public static final class ContactModule {
        private final ContactHelper contactHelper;

        ContactModule(Context context) {
            this.contactHelper = new ContactHelper(context.getContentResolver());
        }

        public ContactHelper getContactHelper() {
            return contactHelper;
        }
    }

    /** Looks up and adds phone contacts through the contacts provider. */
    public static final class ContactHelper {
        private final ContentResolver resolver;

        ContactHelper(ContentResolver resolver) {
            this.resolver = resolver;
        }

        /** True when a contact with this phone number is saved on the device. */
        public boolean hasContact(String number) {
            // The number is encoded as one path segment, so characters such as + or spaces don't
            // break the lookup URI.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            // Only the id is read, since just the row count decides the answer.
            Cursor cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            // A null cursor counts as no match.
            if (cursor == null) {
                return false;
            }
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }

        /** Saves a contact with this number and name; the details are kept as its note. */
        public void addContact(String number, String name, String details) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // A null account type and name make a raw contact that is not tied to any account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            // Back reference 0 takes the id of the raw contact inserted by the first operation, so
            // that insert must stay first in the list for these rows to attach to it.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, details)
                    .build());
            // Any exception from the batch, checked or not, such as a SecurityException without
            // the contacts permission, becomes an IllegalStateException with the cause kept.
            try {
                resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            } catch (Exception e) {
                throw new IllegalStateException("Could not save the contact", e);
            }
        }
    }
}
