package actions

import android.content.Intent
import android.net.Uri
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.discover.polls.model.Poll
import io.reactivex.functions.Consumer

/**
 * Shares a poll's picture, saved at the uri it receives, with the poll's question as the text, through
 * the system's share chooser. [shareData] is the share action's params ("poll", "bitmap"); [kind]
 * tells which share the owner started (0: a poll from the widget screen).
 */
class PollShareSubscriber(
    val owner: Any,
    val shareData: Map<String, Any?>,
    val kind: Int
) : Consumer<Uri> {

    override fun accept(uri: Uri) {
        val poll = shareData["poll"] as? Poll
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            poll?.question?.let { putExtra(Intent.EXTRA_TEXT, it) }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Started from the application context, so the chooser needs a task of its own.
        AmApplication.appContext.startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
