/*
 * Keeps a contact's selection in step with its row checkbox. Each click copies the checkbox's
 * current checked state onto the contact and then reports that contact to the adapter's select
 * listener.
 */
package app.ui.contacts;

import android.view.View;

import app.contact.model.ContactViewable;

import com.alsabex.selfcare.ui.contacts.adapter.ContactsBroadcastAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ContactCheckClickListener implements View.OnClickListener {

    public final ContactViewable contact;

    public final ContactsBroadcastAdapter.ContactViewHolder holder;

    public final ContactsBroadcastAdapter adapter;

    public ContactCheckClickListener(ContactViewable contactViewable, ContactsBroadcastAdapter.ContactViewHolder contactViewHolder, ContactsBroadcastAdapter contactsBroadcastAdapter) {
        this.contact = contactViewable;
        this.holder = contactViewHolder;
        this.adapter = contactsBroadcastAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactViewable contactViewable = this.contact;
        ContactsBroadcastAdapter.ContactViewHolder contactViewHolder = this.holder;
        ContactsBroadcastAdapter contactsBroadcastAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(contactViewable, "$contact");
        Intrinsics.checkNotNullParameter(contactViewHolder, "$holderContact");
        Intrinsics.checkNotNullParameter(contactsBroadcastAdapter, "this$0");
        // The flag is set before the listener call, so the listener reads the updated selection.
        // The checkbox state is read at click time, not captured when the listener was built.
        contactViewable.setSelected(contactViewHolder.getCheckBox().isChecked());
        contactsBroadcastAdapter.selectListener.onContactSelected(contactViewable);
    }
}
