package app.sharing

import android.app.Activity
import android.content.Intent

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
}
