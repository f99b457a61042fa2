/*
 * On a click, copies the summary of the preference given at construction, not the preference that
 * was clicked, to the clipboard as plain text labelled Push Token. It shows a long toast and
 * returns true to mark the click as handled.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.preference.Preference

class PushTokenCopyListener(val context: Context, val preference: Preference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Push Token", this.preference.summary)
        Toast.makeText(context, "Push Token Copied!", Toast.LENGTH_LONG).show()
        clipboardManager.setPrimaryClip(clipData)
        return true
    }
}
