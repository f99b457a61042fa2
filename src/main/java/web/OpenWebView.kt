package web

import android.content.Context
import android.content.Intent
import com.alsabex.selfcare.util.webview.WebViewActivity

/**
 * Opens the url in the app's web view screen, telling it whether to drop its history and whether
 * to show a toolbar; nothing happens without a context.
 */
fun openWebViewWithOptions(context: Context?, url: String?, clearHistory: Boolean = false, addToolbar: Boolean = false) {
    context ?: return
    context.startActivity(
        Intent(context, WebViewActivity::class.java)
            .putExtra("x-url", url)
            .putExtra("clear_history", clearHistory)
            .putExtra("add_toolbar", addToolbar)
    )
}
