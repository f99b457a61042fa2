package util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the link in whichever app handles it (usually the browser), from any context.
 */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
