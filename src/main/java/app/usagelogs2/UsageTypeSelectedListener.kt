/*
 * Pushes the spinner's selection into the fragment's view model as a usage type.
 */
package app.usagelogs2

import android.view.View
import android.widget.AdapterView
import com.alsabex.selfcare.v2.usagelogs.model.UsageLogsRequest
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment

class UsageTypeSelectedListener(val fragment: UsageLogsFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is used directly as an enum ordinal, so the spinner items must follow
        // UsageType's declaration order, or the lookup goes out of bounds.
        fragment.viewModel.usageType.value = UsageLogsRequest.UsageType.values()[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //ignore
    }
}
