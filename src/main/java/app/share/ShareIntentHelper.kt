package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alsabex.selfcare.id.R

/**
 * Share sheets for content the app hands to other apps.
 */
object ShareIntentHelper {

    /**
     * Offers [imageUri] with [text] to any app that takes an image, through the system chooser.
     * The receiving app is granted read access to the uri.
     */
    fun shareImage(context: Context, text: String, imageUri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.referal_code_share_to)))
    }
}
