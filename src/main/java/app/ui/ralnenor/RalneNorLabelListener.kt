/*
 * Spinner selection listener that stores the chosen label in the fragment's view model, refreshes
 * the save button and then tracks the click.
 */
package app.ui.ralnenor

import android.view.View
import android.widget.AdapterView
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragment

class RalneNorLabelListener(private val fragment: RalneNorLabelFragment) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(adapter: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The cast throws if the adapter holds anything other than String items.
        val item = adapter.getItemAtPosition(position) as String
        fragment.viewModel.selectedLabel = item
        fragment.updateSaveButton()
        fragment.tracker.trackDeviceTypeLabelClick(fragment.viewModel.selectedLabel.toString())
    }
}
