/*
 * Form for naming an item tied to a SIM. It copies the ID and SECONDARY_SIM_SIN arguments into the
 * view model, then binds the layout's views. Next it observes the view model's data and starts a
 * load. Every text change stores the name, re-checks the save button and sends a tracking event.
 * Arguments are read in onCreateView so the view model holds them before refresh runs in
 * onViewCreated. The lateinit views exist only after onViewCreated; touching them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.alsabex.selfcare.v2.ralnenor.view.name

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import extensions.onTextChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RalneNorLabelFragment : MVVMBaseFragment() {

    lateinit var imageView: ImageView
    lateinit var title: TextView
    lateinit var nameTextLayout: TextInputLayout
    lateinit var nameTextEdit: TextInputEditText
    lateinit var deviceSpinner: SpinnerErrorView
    lateinit var saveButton: Button

    lateinit var deeplinkContainer: DeeplinkManager.DeeplinkHost

    val tracker: AnalyticsTracker by inject()

    override val viewModel: RalneNorLabelViewModel by viewModel()

    companion object {

        fun newInstance(bundle: Bundle?): RalneNorLabelFragment {
            val fragment = RalneNorLabelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement DeeplinkHost throws ClassCastException here.
        deeplinkContainer = context as DeeplinkManager.DeeplinkHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applies to the whole activity window so the keyboard resizes the layout. Nothing here
        // restores the earlier mode when the fragment leaves.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        arguments?.let {
            // A missing or null ID leaves the view model's simId unchanged.
            it.getString("ID")?.let { id -> viewModel.simId = id }
        }
        arguments?.let {
            it.getString("SECONDARY_SIM_SIN")?.let { sin -> viewModel.sin = sin }
        }
        val view = inflater.inflate(R.layout.fragment_secondary_sim_label, container, false)

        return inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.title_text)
        imageView = view.findViewById(R.id.image)
        nameTextLayout = view.findViewById(R.id.name_text_layout)
        nameTextEdit = view.findViewById(R.id.name_edit_text)
        deviceSpinner = view.findViewById(R.id.devices_spinner)
        saveButton = view.findViewById(R.id.save_button)

        hasPendingRequest = true
        // The label card fills the title, image, name field, label spinner and save button.
        viewModel.getData().observe(viewLifecycleOwner, app.ui.observers.FragmentLiveDataObserver3(this, 6))
        viewModel.refresh()

        // Fires on every keystroke, so the name, the button state and the tracking event update
        // per character.
        nameTextEdit.onTextChanged { s, _, _, _ ->
            viewModel.name = s.toString()
            updateSaveButton()
            // Sends the full current name with each change, not just the last character.
            tracker.trackDeviceNameLabelClick(viewModel.name.toString())
        }
    }

    /**
     * Enablement depends only on isFormValid. Within this fragment it is called only from the text
     * listener, so the button keeps its layout state until the first edit.
     */
    fun updateSaveButton() {
        saveButton.isEnabled = viewModel.isFormValid()
    }

    override fun getScreenName() = "RalneNorLabelFragment"

    override fun getStartupMessage(): String = ""
}
