package security

import android.content.Context
import android.net.http.SslError
import app.animation.DialogHelper
import com.alsabex.selfcare.id.R

/**
 * Tells the user that a web page's certificate was not trusted. The load itself stays cancelled
 * (the WebView's default), so the dialog only explains the blank page.
 */
object SslErrorDialogs {
    @JvmStatic
    fun show(context: Context, error: SslError?) {
        DialogHelper.buildErrorDialog(context, context.getString(R.string.ssl_error_message)).show()
    }
}
