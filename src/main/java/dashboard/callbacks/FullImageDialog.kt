/*
 * Full-screen banner dialog: it reads an Action.FullScreenBanner from its arguments in
 * onCreateView and sizes its window in onStart. In onActivityCreated it hides the progress layout,
 * wires the close button, loads the banner image with a fit-centre, cache-all request and makes
 * the image clickable through MultiActionClickListener. onAttach keeps the host as an
 * IActionTypeController when it is one.
 */
package dashboard.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.analytics2.IActionTypeController
import app.click.SafeDialogFragment
import app.discover2.MultiActionClickListener
import images.ImageLoader
import app.ui.listeners.ActionClickListener2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R
import com.bumptech.glide.request.RequestOptions

class FullImageDialog : SafeDialogFragment() {

    /**
     * JvmField exposes these as plain fields to Java callers.
     */
    @JvmField var fullScreenBanner: Action.FullScreenBanner? = null
    @JvmField var listener: IActionTypeController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: the listener stays null when the host context does not implement
        // IActionTypeController.
        listener = context as? IActionTypeController
    }

    // start of lifecycle methods

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.full_image_dialog_layout, container, false)

        // Reads the "x-result" entry. A missing entry or missing arguments give null, but a value
        // of another type throws ClassCastException.
        fullScreenBanner =
            arguments?.getSerializable("x-result") as Action.FullScreenBanner?

        return view
    }

    override fun onStart() {
        super.onStart()

        // For example, a 1080 px wide screen gives a 1026 px wide window, and the height wraps the
        // content.
        dialog?.let { dialog ->
            val width = resources.displayMetrics.widthPixels * 0.95f
            dialog.window?.let { window ->
                window.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns early when there is no dialog, so no views are searched or wired.
        val dialog = dialog ?: return

        // The progress layout is hidden at once, before the image request finishes.
        dialog.findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.GONE

        val closeButton = dialog.findViewById<ImageView>(R.id.close_button)
        // The close button's listener is given the dialog, not the fragment.
        closeButton.setOnClickListener(ActionClickListener2(dialog, 11))

        val imageView = dialog.findViewById<ImageView>(R.id.notification_image)
        val requestManager = ImageLoader.with(imageView)
        // A null banner or a null imageUrl is passed on as a null string.
        val requestBuilder = requestManager.loadString(fullScreenBanner?.imageUrl)
        // The shared fit-centre options, created once, are combined with the ALL disk cache
        // strategy on every request, and the image goes into the notification_image view.
        requestBuilder.apply(RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView)
        // The image click listener receives both the fragment and the dialog.
        imageView.setOnClickListener(MultiActionClickListener(this, dialog, 4))
    }

    // end of lifecycle methods
}
