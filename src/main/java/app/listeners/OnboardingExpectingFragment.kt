/*
 * Shows a radio-group onboarding step and reports each selection change to the host as a boolean
 * through ExpectingListener. The listener is captured in onAttach, the group is wired in
 * onViewCreated, and a view-loaded click-stream event is sent each time the view is created.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.instrumentation.ClickStreamTracker

class OnboardingExpectingFragment : BaseFragment() {

    companion object{
        val TAG: String = OnboardingExpectingFragment::class.java.simpleName
    }

    interface ExpectingListener {
        fun onUserExpectingChanged(expecting: Boolean)

    }

    private lateinit var radioGroup: RadioGroup

    private var listener: ExpectingListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ExpectingListener leaves listener null, and selection
        // changes are then ignored.
        listener = if (context is ExpectingListener) context else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_expecting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioGroup = view.findViewById(R.id.rgUserExpecting)

        // Only rbFutureFocused reports true; any other button, or -1 when the selection is
        // cleared, reports false.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            listener?.onUserExpectingChanged(checkedId == R.id.rbFutureFocused)
        }


        //Tracking
        ClickStreamTracker.track(
                "08e59263-2f75-433c-8e50-d3df4d412964",
                ViewIdentifierType.uuid,
                null,
                UserAction.viewLoaded,
                null
        )
    }

    override fun getScreenName(): String {
        return TAG
    }

    override fun getStartupMessage(): String {
        return "Non Circles - Onboarding Expecting"
    }
}
