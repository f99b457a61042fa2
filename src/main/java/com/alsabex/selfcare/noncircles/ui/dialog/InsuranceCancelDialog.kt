/*
 * Shows an info dialog whose title and cancel callback come from the CancelState in the static
 * EMPTY_STATE slot; the cancel button reports to that callback and then closes the dialog.
 */
package com.alsabex.selfcare.noncircles.ui.dialog

import android.os.Bundle
import android.widget.TextView
import com.alsabex.selfcare.id.R
import ui.dialog.DialogContent
import ui.dialog.InfoDialogActivity

class InsuranceCancelDialog : InfoDialogActivity() {

    /**
     * Copied once at construction, so EMPTY_STATE must be set before the activity starts; null
     * gives the default title.
     */
    var cancelState: CancelState? = CancelState.EMPTY_STATE

    override fun getDialogTitle(): String {
        return cancelState?.title ?: getString(R.string.insurance_cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            cancelState?.onCancel?.invoke((it as TextView).text.toString())
            finish()
        }
    }

    override fun getLayoutRes(): Int = R.layout.layout_insurance_cancel

    class CancelState(val onCancel: (String) -> Unit) : DialogContent() {
        companion object {
            var EMPTY_STATE: CancelState? = null
        }
    }
}
