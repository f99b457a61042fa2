package app.topup

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.animation.ViewUtils
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment

/**
 * The "done" key of the top-up amount field: hides the keyboard and, when the screen allows a
 * submit, starts the top-up of the amount entered. Other editor actions are left to the field.
 */
internal class AmountEditorActionListener(private val fragment: SphereTopupStartFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        ViewUtils.hideKeyboard(v)
        val viewModel = fragment.viewModel
        if (viewModel.isSubmitEnabled.value == true && !viewModel.amountInput.value.isNullOrEmpty()) {
            viewModel.submitTopup()
        }
        return true
    }
}
