/*
 * Loads the phone's contacts for a fragment once READ_CONTACTS is granted, and asks for that
 * permission otherwise. syncContacts either shows an explanation dialog, requests the permission
 * through the fragment, or, when the permission is already held, shows a progress dialog and
 * imports contacts on a background coroutine. The result comes back on the main thread through
 * ContactSyncListener. A lifecycle observer ties the background job and the progress dialog to the
 * fragment, cancelling and dismissing them if it is destroyed first. progressDialog is the only
 * state kept between calls.
 */
package com.alsabex.selfcare.ui.contacts

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.model.sync.Contact
import com.alsabex.selfcare.ui.contacts.task.ContactsLoader
import contactsync.ContactSyncAction
import contactsync.ContactSyncDeniedAction
import app.animation.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import logging.Logger2

class ContactSyncUtil(
    val activity: Activity?,
    val context: Context?,
    val fragment: Fragment,
    private val listener: ContactSyncListener
) {
    /**
     * Kept between calls so that a second sync does not open another dialog while one is still
     * showing; it is set to null whenever it is dismissed.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Does nothing when context is null. Without the permission it either shows the rationale
     * dialog or requests the permission directly; with the permission it starts the load.
     */
    fun syncContacts() {
        context?.apply {

            val permissionNeeded = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            if (permissionNeeded != PackageManager.PERMISSION_GRANTED) {

                // Asked at activity level first. This is true when the user has denied the
                // permission once before, and false on the first request or after a permanent
                // denial, in which case the request goes straight out.
                val shouldNotifyPermission = ActivityCompat
                    .shouldShowRequestPermissionRationale(activity!!, Manifest.permission.READ_CONTACTS)
                if (shouldNotifyPermission) {
                    Logger2.tag("ContactSyncUtil").info("prompt rationale explanation")
                    // The explanation dialog is shown only when the fragment also reports that a
                    // rationale is due; otherwise the permission is requested directly.
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        val fragmentActivity = fragment.activity!!
                        val title = context?.getString(R.string.sync_contact_title)
                        val message = context?.getString(R.string.sync_contact_title_description)
                        // Falls back to the default permission texts when no custom texts are available
                        DialogHelper.buildDialogWithCallbacks(
                            fragmentActivity,
                            if (TextUtils.isEmpty(title)) fragmentActivity.getString(R.string.dialog_title_contacts_permission) else title,
                            if (TextUtils.isEmpty(message)) fragmentActivity.getString(R.string.dialog_message_contacts_permission) else message,
                            ContactSyncAction(this@ContactSyncUtil, 0),
                            ContactSyncDeniedAction.instance,
                            fragmentActivity.getString(R.string.continue_),
                            fragmentActivity.getString(R.string.back)
                        ).show()
                    } else {
                        // The outcome is delivered to the fragment's permission-result callback
                        // under request code 7005.
                        fragment.requestPermissions(
                            arrayOf<String>(Manifest.permission.READ_CONTACTS),
                            7005
                        )
                    }
                } else {
                    fragment.requestPermissions(
                        arrayOf<String>(Manifest.permission.READ_CONTACTS),
                        7005
                    )

                    Logger2.tag("ContactSyncUtil").info("first time, prompt for permission")
                }
            } else {
                // A new scope with its own Job is made on every call; it is cancelled when the
                // fragment is destroyed.
                val job = Job()
                val scope = CoroutineScope(Dispatchers.Default + job)
                val lifecycleObserver = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        job.cancel()
                        progressDialog?.dismiss()
                        progressDialog = null
                    }
                }
                fragment.lifecycle.addObserver(lifecycleObserver)

                // The dialog is created only while the fragment is attached and no dialog from an
                // earlier call is still on screen, so repeated calls reuse the visible one.
                if (fragment.isAdded && (progressDialog == null || (progressDialog != null && !progressDialog!!.isShowing))) {
                    progressDialog = DialogHelper.createProgressDialog(
                        context,
                        R.string.progress_contacts_sync_title,
                        R.string.progress_contacts_sync_msg
                    )
                    progressDialog?.show()
                }

                scope.launch {

                    // This runs on Dispatchers.Default, so reading the content resolver does not
                    // block the main thread. A null activity passes a null resolver through.
                    val contactListFinal = ContactsLoader.importFromPhone(activity?.contentResolver)

                    // The dialog and listener work must run on the main thread. The observer is
                    // removed first because the job has already finished and no longer needs
                    // cancelling.
                    withContext(Dispatchers.Main) {
                        fragment.lifecycle.removeObserver(lifecycleObserver)

                        for (c in contactListFinal) {
                            println("The element is $c")
                        }

                        progressDialog?.let {
                            it.dismiss()
                            progressDialog = null
                        }
                        // The listener is called only while the fragment is still attached.
                        if (fragment.isAdded) {
                            listener.onContactsLoaded(contactListFinal)
                        }
                        contactListFinal.size
                    }
                }
            }
        }
    }

    /**
     * Implemented by the caller to receive the imported contacts, on the main thread.
     */
    interface ContactSyncListener {
        fun onContactsLoaded(contactList: List<Contact>)
    }
}
