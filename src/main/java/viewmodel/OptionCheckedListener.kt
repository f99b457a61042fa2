package viewmodel

import android.widget.RadioGroup
import sphere.viewmodel.BooleanViewModel

/**
 * Reports to the view model whether an option of the group is chosen, which enables the submit
 * button of the screen.
 */
class OptionCheckedListener(private val viewModel: BooleanViewModel) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        viewModel.showData(checkedId != -1)
    }
}
