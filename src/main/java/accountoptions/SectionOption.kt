/*
 * Section header row. SectionOption holds a string resource id for the title, and
 * SectionViewHolder writes it into tvSection when onOptionSelected runs; the callback is ignored.
 */
package accountoptions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption

class SectionOption(val sectionTitleRes: Int) : AccountOption(AccountOption.Type.SECTION) {

    class SectionViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view), AccountOption.AccountOptionListener {

        override fun onOptionSelected(accountOption: AccountOption, callback: (AccountOption.Option, Bundle?, Int?) -> Unit) {
            val sectionOption = accountOption as SectionOption
            // setText with an Int resolves it as a string resource, so sectionTitleRes must be a
            // valid string id, not a number to display.
            view.findViewById<TextView>(R.id.tvSection).setText(sectionOption.sectionTitleRes)
        }
    }
}
