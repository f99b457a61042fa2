package app.animation

import java.io.InputStream

/**
 * Picking a file to attach to a support request: the outcome, and the file types an attachment
 * may have.
 */
object OpenFileContract {
    /**
     * Extensions, dot included, that are uploaded under the file's own name, with their content
     * types.
     */
    @JvmField
    val validExtensions: Map<String, String> = mapOf(
        ".pdf" to "application/pdf",
        ".jpg" to "image/jpeg",
        ".jpeg" to "image/jpeg",
        ".png" to "image/png",
        ".gif" to "image/gif",
        ".txt" to "text/plain",
        ".doc" to "application/msword",
        ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    )

    /**
     * The extension to append, by content type, to a file whose name has no known extension.
     */
    @JvmField
    val mimeTypes: Map<String, String> = mapOf(
        "application/pdf" to ".pdf",
        "image/jpeg" to ".jpg",
        "image/png" to ".png",
        "image/gif" to ".gif",
        "text/plain" to ".txt",
        "application/msword" to ".doc",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to ".docx"
    )

    sealed class OpenFileResult {
        /** A file was picked and opened; the stream is read once and then closed. */
        class Success(@JvmField val fileName: String, @JvmField val stream: InputStream) : OpenFileResult()

        object Failure : OpenFileResult()

        object Cancelled : OpenFileResult()

        object NotHandled : OpenFileResult()
    }
}
