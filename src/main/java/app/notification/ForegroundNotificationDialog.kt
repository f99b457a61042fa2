/*
 * Shows a dialog with the title and message of a ForegroundNotification passed in its arguments,
 * plus a positive and a negative button. onAttach keeps the host as a FragmentNavigator when it
 * implements one, and the navigator property exposes it to the button listeners. onViewCreated
 * finds the views and, only when the argument is present, fills in the texts and wires both
 * buttons. onStart then sizes the window to 90% of the screen width.
 */
package app.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.model.ForegroundNotification
import app.click.SafeDialogFragment
import com.alsabex.selfcare.discover.movies.MovieActionClickListener
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener
import com.alsabex.selfcare.id.R
import map.FragmentNavigator

class ForegroundNotificationDialog : SafeDialogFragment() {

    lateinit var title : TextView
    lateinit var message : TextView
    lateinit var positiveBtn : Button
    lateinit var negativeBtn : Button
    /**
     * Stays null when the host does not implement FragmentNavigator, so navigator can return null.
     */
    private var listener: FragmentNavigator? = null

    /** The host's navigator, which the positive button's listener opens the next page with. */
    val navigator: FragmentNavigator?
        get() = listener

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

    // start of lifecycle methods

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that is not a FragmentNavigator leaves the listener null instead
        // of throwing.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching to the dialog fragment, which adds the returned view
        // itself.
        val view = inflater.inflate(R.layout.dialog_foreground_notification, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = view.findViewById(R.id.title)
        message = view.findViewById(R.id.message)
        positiveBtn = view.findViewById(R.id.positiveBtn)
        negativeBtn = view.findViewById(R.id.negativeBtn)

        // Reads the notification under the "ForegroundNotification" key; it is null when there are
        // no arguments or nothing under that key.
        val fnNoti = arguments?.getParcelable<ForegroundNotification>("ForegroundNotification")
        // Without a notification, the texts keep their layout defaults and neither button gets a
        // click listener.
        if(fnNoti !=null) {
            title.text = fnNoti.title
            message.text = fnNoti.message
            positiveBtn.setOnClickListener(MovieDialogClickListener(this, 7));
            negativeBtn.setOnClickListener(MovieActionClickListener(this, 9));
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart because the dialog window exists by then; it is skipped when the
        // fragment has no dialog.
        dialog?.let { dialog ->
            val width = resources.displayMetrics.widthPixels * 0.9f
            dialog.window?.let { window ->
                window.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                // Clears the window's own background so only the layout's drawing shows around the
                // content.
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    // end of lifecycle methods
}
