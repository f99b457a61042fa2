package app.sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Shares plain text through the system chooser.
 */
object ShareHelper {
    /**
     * Nothing happens without an activity; a null title gives the chooser's default title.
     */
    @JvmStatic
    fun shareText(activity: Activity?, text: String?, title: String?) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Shares [text] under [subject], with the picture at [imageUri] when there is one; the chooser
     * is headed by [chooserTitle]. The hero image's own URL is not sent. Nothing happens without an
     * activity.
     */
    @JvmStatic
    fun share(activity: Activity?, chooserTitle: String?, text: String?, subject: String?, heroImage: String?, imageUri: Uri?) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            if (imageUri != null) {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                type = "text/plain"
            }
        }
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /**
     * Shares an invite: the invite text followed by the non-empty title, posted date and event
     * date, one a line, with the picture at [imageUri] when there is one.
     */
    @JvmStatic
    fun shareInvite(activity: Activity?, inviteText: String?, title: String?, postedDate: String?, eventDate: String?, heroImage: String?, imageUri: Uri?) {
        val text = listOf(inviteText, title, postedDate, eventDate)
            .filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        share(activity, title, text, title, heroImage, imageUri)
    }
}
