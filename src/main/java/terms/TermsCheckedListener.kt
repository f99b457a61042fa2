package terms

import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R

/**
 * The order can be confirmed only once the terms and conditions are accepted: the screen's confirm
 * button follows the terms box.
 */
class TermsCheckedListener(private val fragment: Fragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.view?.findViewById<TextView>(R.id.btnConfirm)?.isEnabled = isChecked
    }
}
