/*
 * A dialog that takes its title, message and single button label from the argument keys x-title,
 * x-msg and x-btn1. It hides the close button and subtitle and shows the description. The
 * x-cancellable key sets whether it can be cancelled. The button click goes to a
 * ScreenClickListener built with this dialog.
 */
package app.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.article.ScreenClickListener
import app.click.SafeDialogFragment
import com.alsabex.selfcare.id.R

class ConfirmationDialogFragment : SafeDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.base_dialog_layout, container, false)
        val viewStub = view.findViewById<ViewStub>(R.id.btn_stub)
        // The button stub is inflated here, before onViewCreated runs its view lookups.
        viewStub.inflate()

        return view
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // A dialog with no target fragment looks up a null tag here, and the target stays null.
        val targetFragment =
            fragmentManager?.findFragmentByTag(getTargetFragment()?.tag)
        if (targetFragment == null) {
            // Drop a target fragment that the fragment manager no longer holds
            setTargetFragment(null, 0)
        }
        // The target is cleared before the superclass saves state, so the saved state no longer
        // points to a fragment the manager has dropped.
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cancel = view.findViewById<ImageView>(R.id.close_button)
        cancel.visibility = View.GONE

        val msg = view.findViewById<TextView>(R.id.dialog_description)
        msg.visibility = View.VISIBLE

        val btnDescription = view.findViewById<TextView>(R.id.dialog_subtitle)
        btnDescription.visibility = View.GONE

        val title = view.findViewById<TextView>(R.id.dialog_title)
        // Missing arguments or keys set the texts to null, which leaves them empty.
        title.text = arguments?.getString("x-title")

        msg.text = arguments?.getString("x-msg")

        val button1 = view.findViewById<TextView>(R.id.dialog_button)
        button1.text = arguments?.getString("x-btn1")
        button1.setOnClickListener(ScreenClickListener(this,5))

        // Missing arguments or a missing key make the dialog not cancellable.
        isCancelable = arguments?.getBoolean("x-cancellable") ?: false
    }
}
