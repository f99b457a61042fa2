/*
 * Shows a simple message dialog whose title, description and button label come from the fragment
 * arguments under "title", "desc" and "btn_title". onCreateView reads the arguments into the three
 * fields and inflates the layout. onActivityCreated, which runs after it, copies those fields into
 * the dialog's views. The button only dismisses the dialog.
 */
package com.alsabex.selfcare.tellelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.SafeDialogFragment
import app.observers2.TelleLinViewModel
import com.alsabex.selfcare.id.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TelleLinCustomDialogFragment : SafeDialogFragment() {

    private var title: String = ""
    private var description: String = ""
    private var buttonText: String = ""

    /**
     * Shared with the hosting activity, so it is the same instance TelleLinFragment uses.
     */
    val viewModel by sharedViewModel<TelleLinViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no dialog, the views are never filled and the button gets no click
        // handler.
        dialog?.run {
            val tvTitle: TextView = findViewById(R.id.dialog_discover_title)
            val tvDescription: TextView = findViewById(R.id.description)
            val tvButtonText: TextView = findViewById(R.id.action_positive)
            tvTitle.text = title
            tvDescription.text = description
            tvButtonText.text = buttonText
            tvButtonText.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bundle = arguments
        // A missing title or button label falls back to a string resource, and a missing
        // description becomes empty. A null arguments bundle takes all three defaults.
        title = bundle?.getString("title") ?: getString(R.string.success)
        description = bundle?.getString("desc") ?: ""
        buttonText = bundle?.getString("btn_title") ?: getString(R.string.close)
        return inflater.inflate(
            R.layout.dialog_dream_plan_success,
            viewGroup,
            false
        )
    }

    companion object {
        private const val DEFAULT_VALUE = 0

    }
}
