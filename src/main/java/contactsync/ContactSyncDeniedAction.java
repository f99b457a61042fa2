/*
 * Stateless Runnable that only logs a warning under the ContactSyncUtil tag; its one shared
 * instance is reusable.
 */
package contactsync;

import logging.Logger2;

public final class ContactSyncDeniedAction implements Runnable {

    public static final ContactSyncDeniedAction instance = new ContactSyncDeniedAction();


    @Override
    public final void run() {
        Logger2.tag("ContactSyncUtil").warn("contact sync permission not granted");
    }

}
