/*
 * Lets a WebView's file inputs pick files or take a camera photo, and returns the chosen URIs to
 * the page. onShowFileChooser keeps the page's callback, builds a chooser intent and passes it,
 * with any needed permissions, to the intentFileChooser lambda. The host must then start it and
 * route the outcome into onActivityResult and onRequestPermissionsResult, which answer the stored
 * callback and do nothing if no chooser was shown yet. A null value tells the page that nothing
 * was chosen.
 */
package webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import logging.Logger2
import java.io.File

class FileChooserClient(
    private val context: Context,
    private val allowCamera: Boolean,
    private val intentFileChooser: (Intent, Array<String>) -> Unit
) : WebChromeClient() {

    /**
     * The page's pending callback, replaced on each onShowFileChooser call.
     */
    private var filePathCallback: ValueCallback<*>? = null
    private var cameraImageUri: Uri? = null

    @Suppress("UNCHECKED_CAST")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 48879 is the request code the file chooser is started with
        if (requestCode == 48879) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Logger2.tree.debug("Process attachment")
                    // Multiple selections arrive as clipData; for example, three picked files give
                    // an array of three URIs in clip order.
                    val count = data?.clipData?.itemCount ?: 0
                    if (count > 0) {
                        (filePathCallback as? ValueCallback<Array<Uri>>)?.onReceiveValue(Array(count) { i ->
                            data!!.clipData!!.getItemAt(
                                i
                            ).uri
                        })
                    } else {
                        // A single pick uses data.data; with no data it falls back to the camera
                        // photo URI, and with neither it sends null.
                        val result = data?.data ?: cameraImageUri
                        result?.let { (filePathCallback as? ValueCallback<Array<Uri>>)?.onReceiveValue(arrayOf(it)) }
                            ?: filePathCallback?.onReceiveValue(null)
                    }
                } catch (e: ClassCastException) {
                    Logger2.logException(e, "Fallback!")
                    filePathCallback?.onReceiveValue(null)
                }
            } else {
                Logger2.tree.debug("Result cancelled")
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result counts; an empty array maps to -1, which is treated as
        // denied and answered with null.
        val result = if (grantResults.isNotEmpty()) grantResults.first() else -1
        if (result != PackageManager.PERMISSION_GRANTED) {
            filePathCallback?.onReceiveValue(null)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        if (filePathCallback == null) {
            return false
        }

        this.filePathCallback = filePathCallback
        val chooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        val type: List<String> = fileChooserParams?.acceptTypes?.run {
            filter { it.isNotEmpty() }.toList()
        } ?: mutableListOf()
        if (type.size <= 1) chooserIntent.type = "*/*" else {
            chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, type.toTypedArray<String>())
            chooserIntent.type = type.toString()
        }

        if (fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }

        if (allowCamera) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The photo goes to a new cam_*.jpg temp file under the app's files dir, exposed
            // through the FileProvider authority packageName plus .ui.profile.GenericFileProvider
            // so that the camera app can write to it.
            val tempDir = File(context.filesDir, "/Circles/Images/.temp")
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            val file = File.createTempFile("cam_", ".jpg", tempDir)
            cameraImageUri =
                FileProvider.getUriForFile(context, context.packageName + ".ui.profile.GenericFileProvider", file)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val chooserMulti = Intent.createChooser(chooserIntent, fileChooserParams?.title)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>(cameraIntent))
            // The camera is offered beside the file picker, so the CAMERA permission is passed
            // along to be requested.
            intentFileChooser.invoke(chooserMulti, arrayOf(Manifest.permission.CAMERA))
        } else {
            val chooserMulti = Intent.createChooser(chooserIntent, fileChooserParams?.title)
            intentFileChooser.invoke(chooserMulti, arrayOf())
        }
        // Returning true commits this client to answering the callback.
        return true
    }
}
