package app.discover.feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.prefs.AppConfig
import com.alsabex.selfcare.id.R
import org.koin.java.KoinJavaComponent

/**
 * Helpers shared by the discover event cards: the like counter and the invite share.
 */
object DataScreenAdapters {

    /** The app settings, read for whether the user may like events. */
    @JvmField
    val analytics: Lazy<AppConfig> = KoinJavaComponent.inject(AppConfig::class.java)

    /**
     * Shows the like count in its container, or hides the container when nobody likes the event.
     */
    @JvmStatic
    fun updateLikes(count: Int, container: View, countView: TextView) {
        if (count > 0) {
            countView.text = count.toString()
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Opens the share sheet with an invite made of the non-empty parts given, and the card picture
     * when there is one.
     */
    @JvmStatic
    fun shareInvite(context: Context, title: String?, date: String?, location: String?, extra: String?, imageUri: Uri?) {
        val text = listOf(context.getString(R.string.invite_text), title, date, location, extra)
            .filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            if (imageUri != null) {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                type = "text/plain"
            }
        }
        val chooser = Intent.createChooser(intent, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
