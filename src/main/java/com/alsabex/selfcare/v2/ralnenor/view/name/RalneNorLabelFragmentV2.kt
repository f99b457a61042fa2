/*
 * Builds the label form in two steps. onCreateView copies the "ID" and "SECONDARY_SIM_SIN"
 * arguments into the view model before the layout is inflated. onViewCreated then binds the views,
 * observes the view model's data, refreshes it and wires the spinner and the name field. The view
 * model holds the form state (simId, sin, name, selected label), and the save button's enabled
 * state is worked out from that state by updateSaveButton.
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
import app.help2.FragmentObserver
import app.ui.ralnenor.RalneNorLabelV2Listener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import extensions.onTextChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Page 60003: the second version of the secondary-SIM label screen. As RalneNorLabelFragment, but
 * the label is picked from the devices dropdown (RalneNorLabelV2Listener stores and tracks it) and
 * the page's configurations fill the form through FragmentObserver kind 5.
 */
class RalneNorLabelFragmentV2 : MVVMBaseFragment() {

    lateinit var imageView: ImageView
    lateinit var title: TextView
    lateinit var nameTextLayout: TextInputLayout
    lateinit var nameTextEdit: TextInputEditText
    lateinit var deviceSpinner: SpinnerErrorView
    lateinit var saveButton: Button

    /**
     * Set in onAttach from the host context.
     */
    lateinit var deeplinkContainer: DeeplinkManager.DeeplinkHost

    val api: AnalyticsTracker by inject()

    override val viewModel: RalneNorLabelViewModel by viewModel()

    companion object {
        @JvmField
        val INIT_MARKER = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): RalneNorLabelFragmentV2 =
            RalneNorLabelFragmentV2().apply { arguments = bundle }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DeeplinkHost; any other context fails here with a
        // ClassCastException.
        deeplinkContainer = context as DeeplinkManager.DeeplinkHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ADJUST_RESIZE resizes the activity window when the keyboard opens, so the name field and
        // save button stay reachable.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        // Copied before the layout and the first refresh, so loading and a later saveName use this
        // SIM. A missing key leaves the view model's current value.
        arguments?.getString("ID")?.let { viewModel.simId = it }
        arguments?.getString("SECONDARY_SIM_SIN")?.let { viewModel.sin = it }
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

        // Set before observing and refreshing, so it is already true when the first result reaches
        // the observer.
        hasPendingRequest = true
        // Bound to the view's lifecycle, so a re-created view registers a new observer and the old
        // one goes with its view.
        viewModel.getData().observe(viewLifecycleOwner, FragmentObserver(this, 5))
        viewModel.refresh()

        deviceSpinner.setSelectedListener(RalneNorLabelV2Listener(this))
        // Each keystroke stores the full text as the name, re-checks the button and sends one
        // analytics event with the current name.
        nameTextEdit.onTextChanged { s, _, _, _ ->
            viewModel.name = s.toString()
            updateSaveButton()
            api.trackDeviceNameLabelClick(viewModel.name.toString())
        }
    }

    fun updateSaveButton() {
        // Only the name is checked: "  " gives false and "Tab" gives true, whatever label is
        // selected.
        saveButton.isEnabled = viewModel.isFormValid()
    }

    override fun getScreenName() = "RalneNorLabelFragmentV2"

    override fun getStartupMessage(): String = ""
}
