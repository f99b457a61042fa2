/*
 * Spinner listener that stores the selected User.Gender in the order fragment's view model and
 * refreshes whether submit is enabled. It shows the first spinner's error when EMPTY is chosen.
 */
package app.render

import android.view.View
import android.widget.AdapterView
import com.alsabex.selfcare.v2.sphere.service.model.User
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2

class GenderSpinnerListener(private val fragment: SphereCardOrderFragmentV2) :
        AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val gender = parent.getItemAtPosition(position) as User.Gender

        // Assigned before updateSubmitEnabled so that check reads the new gender.
        fragment.viewModel.gender = gender
        fragment.viewModel.updateSubmitEnabled()
        fragment.binding.firstSpinnerError.setShowError(gender == User.Gender.EMPTY)
    }
}
