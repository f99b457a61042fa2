/*
 * Toggle row. SwitchOption pairs an Option with its checked state. SwitchViewHolder sets the
 * SwitchCompat's label and state, then passes later changes to AccountOptionCheckListener along
 * with the callback, the option and the holder.
 */
package accountoptions

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption

class SwitchOption(val option: AccountOption.Option, var checked: Boolean) : AccountOption(AccountOption.Type.SWITCHED) {

    class SwitchViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view), AccountOption.AccountOptionListener {
        override fun onOptionSelected(accountOption: AccountOption, callback: (AccountOption.Option, Bundle?, Int?) -> Unit) {
            val switchOption = accountOption as SwitchOption
            val switcher = view.findViewById<SwitchCompat>(R.id.swMain)
            switcher.setText(view.getContext().getString(switchOption.option.label))
            // Order matters here: setChecked runs before the listener below is installed, so this
            // bind does not trigger the new AccountOptionCheckListener.
            switcher.setChecked(switchOption.checked)
            switcher.setOnCheckedChangeListener(AccountOptionCheckListener(callback, accountOption, this))
        }

    }
}
