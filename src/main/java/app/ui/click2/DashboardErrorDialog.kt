/*
 * Full-screen dialog fragment that shows an overlay image built from DashboardErrorData, passed
 * under "dialog_data_key", together with an int "code". It dismisses itself in onCreate when the
 * data is missing or its card action is not OVERLAY. onAttach takes FragmentNavigator and
 * ErrorDialogListener from the host context. Tapping the image sends the overlay deep link and the
 * title to the navigator, then either asks for a retry (code -44001) or dismisses when the
 * navigator returns true.
 */
package app.ui.click2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.click.SafeDialogFragment
import app.ui.DebouncedClickListener
import com.bumptech.glide.request.RequestOptions
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import images.ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import map.FragmentNavigator

class DashboardErrorDialog : SafeDialogFragment() {
    var listener: ErrorDialogListener? = null
    var dialogData: DashboardErrorData? = null
    var callback: FragmentNavigator? = null
    /**
     * onCreate replaces this with the "code" argument, which defaults to 0 when absent. It becomes
     * null only when the fragment has no arguments.
     */
    var errorCode: Int? = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each callback is set only when the host implements it; otherwise it stays null and the
        // tap handler skips it.
        if (context is FragmentNavigator) callback = context
        if (context is ErrorDialogListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        val data = this.arguments?.getParcelable<DashboardErrorData>("dialog_data_key")
        this.errorCode = this.arguments?.getInt("code", 0)

        if (data == null) dismissAllowingStateLoss()
        else dialogData = data
        // When data was missing, dialogData is still null, so this type check is also unequal and
        // dismiss is requested again.
        if (dialogData?.cardAction?.type != CardAction.Type.OVERLAY)
            dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view =
            inflater.inflate(R.layout.dialog_error_dashboard_layout, container, false)

        val imageView =
            view.findViewById<ImageView>(R.id.dialog_error_dashboard_image)
        ImageLoader.with(this)
            .load(dialogData?.cardAction?.overlayData?.imageUrl)
            .apply(
                RequestOptions()
                    .transform(CenterCrop())
            )
            .into(imageView)

        imageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // shouldDismiss is null when no navigator is attached, so the dialog stays open.
                // Code -44001 takes priority and calls onRetry without dismissing.
                val shouldDismiss = callback?.handleEvent(
                    dialogData?.cardAction?.overlayData?.deepLink,
                    dialogData?.title,
                    null
                )
                // this error code asks the host to retry instead of dismissing
                if (this@DashboardErrorDialog.errorCode == -44001) listener?.onRetry()
                else if (shouldDismiss == true) dismissAllowingStateLoss()
            }
        })

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The dialog can be cancelled only when the overlay's dismissible flag is true; a null
            // flag counts as not dismissible.
            setCancelable(dialogData?.cardAction?.overlayData?.dismissible == true)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Implemented by the host context. onRetry is called only on an image tap while errorCode is
     * -44001.
     */
    interface ErrorDialogListener {
        fun onRetry()
    }
}
