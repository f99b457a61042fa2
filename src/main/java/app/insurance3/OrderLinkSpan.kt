/*
 * Clickable text span: a tap clears the TextView's selection, then hands the button's action,
 * possibly null, to the fragment's action handler when one is set.
 */
package app.insurance3

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.v2.insurance.view.OrderDetailsFragment

class OrderLinkSpan(
    private val fragment: OrderDetailsFragment,
    private val button: Action.Button?
) : ClickableSpan() {

  override fun onClick(view: View) {
    (view as TextView).apply {
      // Resets the selection so the tapped link does not stay highlighted.
      Selection.setSelection(text as Spannable, 0)
      invalidate()
    }
    fragment.actionHandler?.let {
      it.onAction(button?.action)
    }
  }
}
