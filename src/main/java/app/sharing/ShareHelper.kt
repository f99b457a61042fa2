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
     * Shares [shareText] (under the subject [email]) through a chooser headed by [chooserTitle]
     * that offers the apps of [appList] which are installed; the picture at [imageUri] goes only
     * to the apps that take images. The poster's own URL is not sent. With none of them
     * installed, the plain chooser of share() is shown instead. Nothing happens without an
     * activity.
     */
    @JvmStatic
    fun share(activity: Activity?, chooserTitle: String?, shareText: String?, email: String?, posterImageUrl: String?, imageUri: Uri?, appList: List<app.social.SocialPackage>) {
        if (activity == null) return
        val intents = appList.map { app ->
            Intent(Intent.ACTION_SEND).apply {
                setPackage(app.name)
                putExtra(Intent.EXTRA_SUBJECT, email)
                putExtra(Intent.EXTRA_TEXT, shareText)
                if (app.allowsImage && imageUri != null) {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    type = "text/plain"
                }
            }
        }.filter { activity.packageManager.queryIntentActivities(it, 0).isNotEmpty() }
        if (intents.isEmpty()) {
            share(activity, chooserTitle, shareText, email, posterImageUrl, imageUri)
            return
        }
        val chooser = Intent.createChooser(intents.first(), chooserTitle)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
        activity.startActivity(chooser)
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
