package app.usagelogs2

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment

/**
 * The confirmed range of the usage logs date picker becomes the request's start and end dates.
 */
class DatePickerListener(private val fragment: UsageLogsFragment) :
    MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: androidx.core.util.Pair<Long, Long>?) {
        val viewModel = fragment.viewModel
        viewModel.startDate.value = selection?.first
        viewModel.endDate.value = selection?.second
        viewModel.updateCanSubmit()
    }
}
