/*
 * Shows a dialog whose title, message and two buttons come from a DialogConfig. newInstance runs
 * the caller's block on a fresh config and copies every field into the arguments bundle under
 * string keys. onViewCreated reads those keys back, showing each view whose text is present and
 * setting GONE on the rest. onAttach takes the host context as listener when it implements
 * IActionTypeController, and onStart sizes the window once the dialog and its window exist.
 */
package app.quilt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.analytics2.IActionTypeController
import app.callbacks3.ClickHandler
import app.click.SafeDialogFragment
import app.ui.click.MultiActionClickListener
import com.alsabex.selfcare.id.R

class DashboardDialogFragment : SafeDialogFragment() {
    var listener: IActionTypeController? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement IActionTypeController.
        listener = context as? IActionTypeController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dashboard_dialog_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Copied to a local so that the null check lets it be used as non-null below.
        val dialog = dialog
        if (dialog != null) {
            // Width is 90% of the screen: on a 1080 px wide display this is 972.0, and toInt
            // truncates any fraction.
            val width = requireContext().resources.displayMetrics.widthPixels * 0.9f
            val window = dialog.window
            if (window != null) {
                window.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                // The transparent background replaces the window's default one, so only the
                // inflated layout's own drawing shows.
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = view.findViewById<TextView>(R.id.dashboardDialogTitle)
        // Each key read here must match the one written in newInstance; the message key uses a
        // hyphen, unlike the others.
        val title: String? = arguments?.getString("x_title")
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        else {
            titleView.visibility = View.GONE
        }

        val subTitleView = view.findViewById<TextView>(R.id.dashboardDialogSubtitle)
        val message: String? = arguments?.getString("x-msg")
        if (message != null) {
            subTitleView.text = message
            subTitleView.visibility = View.VISIBLE
        } else {
            subTitleView.visibility = View.GONE
        }

        // A layout without this button skips the whole block.
        val positiveBtn = this.view?.findViewById<Button>(R.id.positiveBtn)
        if (positiveBtn != null) {
            val positiveText: String? = arguments?.getString("x_pos_btn")
            if (positiveText != null) {
                positiveBtn.text = positiveText
                // Positive clicks go to ClickHandler with this fragment and 11; the negative
                // button below uses MultiActionClickListener with 15.
                positiveBtn.setOnClickListener(ClickHandler(this, 11))
                positiveBtn.visibility = View.VISIBLE
            } else {
                positiveBtn.visibility = View.GONE
            }
        }

        val negativeBtn = this.view?.findViewById<Button>(R.id.negativeBtn)
        if (negativeBtn != null) {
            val negativeText: String? = arguments?.getString("x_neg_btn")
            if (negativeText != null) {
                negativeBtn.text = negativeText
                negativeBtn.setOnClickListener(MultiActionClickListener(this, 15))
                negativeBtn.visibility = View.VISIBLE
            } else {
                negativeBtn.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Example: newInstance { title = "Hi" } stores null under every other key, so only the
         * title shows and the message and both buttons are GONE.
         */
        @JvmStatic
        fun newInstance(block: DialogConfig.() -> Unit): DashboardDialogFragment {
            val config = DialogConfig()
            block.invoke(config)

            val dashboardDialogFragment = DashboardDialogFragment()
            val bundle = Bundle()
            bundle.putString("x_title", config.title)
            bundle.putString("x-msg", config.message)
            bundle.putString("x_pos_btn", config.positiveText)
            bundle.putString("x_neg_btn", config.negativeText)
            // putSerializable takes a Serializable, so Action must implement it for this to
            // compile.
            bundle.putSerializable("x_pos_action", config.positiveAction)
            bundle.putSerializable("x_neg_action", config.negativeAction)
            bundle.putBundle("x_bundle", config.extras)
            // Unlike constructor parameters, arguments are restored when the system recreates the
            // fragment.
            dashboardDialogFragment.arguments = bundle
            return dashboardDialogFragment
        }
    }
}
