/*
 * A BaseDiscoverDialog that shows a message using dialog_sphere_message. A SphereMessageBuilder
 * block fills in the title, button labels, message and extras. Both newInstance and the build
 * extension copy these into the same argument keys, and onContentInflated reads the message back
 * from them. The make overload that takes a FragmentManager also sets a target fragment and shows
 * the dialog immediately.
 */
package ui.dialog2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.click.BaseDiscoverDialog
import app.measurement.AppUtils.fromHtmlText
import com.alsabex.selfcare.id.R

class SphereMessageDialog :BaseDiscoverDialog() {
    override fun getContentLayoutRes(): Int = layoutRes

    override fun onContentInflated(view: View) {
        // The message is passed through fromHtmlText; if there is no message, the text is set to
        // null.
        view.findViewById<TextView>(R.id.tvMessage).text =
                arguments?.getString("x-msg")?.let { fromHtmlText(it) }
    }

    val layoutRes = com.alsabex.selfcare.id.R.layout.dialog_sphere_message


    companion object {
        /** Same as newInstance. */
        @JvmStatic
        fun make(block: SphereMessageBuilder.() -> Unit): SphereMessageDialog = newInstance(block)

        /**
         * Builds the dialog and shows it on fragmentManager under the tag "SphereDialogFragment";
         * its result goes to target's onActivityResult with requestCode.
         */
        @JvmStatic
        fun make(fragmentManager: androidx.fragment.app.FragmentManager, target: androidx.fragment.app.Fragment,
                 requestCode: Int, block: SphereMessageBuilder.() -> Unit): SphereMessageDialog =
            newInstance(block).apply {
                // setTargetFragment is deprecated in androidx Fragment, and this suppression
                // silences that warning for this call only.
                @Suppress("DEPRECATION")
                setTargetFragment(target, requestCode)
                // The dialog is shown right after the target is set, so the result has its
                // destination before any button can be clicked.
                show(fragmentManager, "SphereDialogFragment")
            }

        @JvmStatic
        fun newInstance(block: SphereMessageBuilder.() -> Unit): SphereMessageDialog {
            val builder = SphereMessageBuilder()
            // The block runs before the Bundle is built, so only the values it has set at this
            // point reach the arguments.
            block.invoke(builder)

            val dialog = SphereMessageDialog()
            dialog.arguments = Bundle().apply {
                putString("x_title", builder.titleText)
                putString("x_pos_btn", builder.positiveText)
                putString("x_neg_btn", builder.negativeText)
                putString("x-msg", builder.message)
                // putAll runs last, so an extra whose key is, for example, x-msg replaces the
                // builder's own message.
                putAll(builder.extras)
            }
            return dialog
        }
    }
}

/** The message dialog these arguments describe, with the keys SphereMessageDialog reads. */
fun SphereMessageBuilder.build(): SphereMessageDialog = SphereMessageDialog().apply {
    // Writes the same keys in the same order as newInstance, so either path produces identical
    // arguments.
    arguments = Bundle().apply {
        putString("x_title", titleText)
        putString("x_pos_btn", positiveText)
        putString("x_neg_btn", negativeText)
        putString("x-msg", message)
        putAll(extras)
    }
}
