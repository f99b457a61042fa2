/*
 * Simple titled row in the account options list. BasicOption names an Option and whether it is
 * enabled. On onOptionSelected, BasicViewHolder shows the option's label, then either forwards
 * taps to the callback or dims the row and blocks taps.
 */
package accountoptions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption

class BasicOption(val action: AccountOption.Option, val enabled: Boolean = true) : AccountOption(AccountOption.Type.BASIC) {

    class BasicViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view), AccountOption.AccountOptionListener {
        val titleText: TextView = view.findViewById<TextView>(R.id.tvTitle)
        val itemContainer: View = view.findViewById<View>(R.id.itemMngAcctSimple)

        companion object {
            val viewType = 0
        }

        override fun onOptionSelected(accountOption: AccountOption, callback: (AccountOption.Option, Bundle?, Int?) -> Unit) {
            val basicOption = accountOption as BasicOption

            titleText.setText(basicOption.action.label)
            // The container is tagged with the Option itself, so code that reads the view tag gets
            // the action back.
            itemContainer.setTag(basicOption.action)

            if (basicOption.enabled) {
                // adapterPosition is read when the tap happens, not at bind time, and the bundle
                // is always null.
                view.setOnClickListener { callback(basicOption.action, null, adapterPosition) }
                view.setEnabled(true)
                titleText.setAlpha(1f)
            }
            else {
                // Clearing the listener stops a recycled holder that once showed an enabled row
                // from still firing that row's callback.
                view.setOnClickListener(null)
                view.setEnabled(false)
                titleText.setAlpha(0.5f)
            }
        }
    }
}
