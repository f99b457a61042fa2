/*
 * Selection listener for RalneNorLabelFragmentV2 that stores the picked label, refreshes the save
 * button and reports the click.
 */
package app.ui.ralnenor

import android.view.View
import android.widget.AdapterView
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragmentV2

/**
 * Same flow as RalneNorLabelListener, but tracks through the fragment's api.
 */
class RalneNorLabelV2Listener(private val fragment: RalneNorLabelFragmentV2) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(adapter: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = adapter.getItemAtPosition(position) as String
        // The label is set before updateSaveButton runs, and the tracked value is read back from
        // the view model rather than taken from item.
        fragment.viewModel.selectedLabel = item
        fragment.updateSaveButton()
        fragment.api.trackDeviceTypeLabelClick(fragment.viewModel.selectedLabel.toString())
    }
}
