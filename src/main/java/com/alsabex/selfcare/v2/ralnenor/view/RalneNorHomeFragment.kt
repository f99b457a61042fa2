/*
 * Screen backed by ApiViewModel with a blank content view wrapped by the base layout. Once the
 * view exists, it hides the placeholder and observes the view model's data. It then starts a load
 * and logs an analytics event. The host context must implement DeeplinkHost. When the order flow
 * returns RESULT_OK under the matching request code, the screen clears hasContent and loads again.
 */
package com.alsabex.selfcare.v2.ralnenor.view

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.ApiViewModel

class RalneNorHomeFragment : MVVMBaseFragment() {

    override val viewModel: ApiViewModel by viewModel()
    private val tracker: AnalyticsTracker by inject()
    @JvmField var deeplinkListener: DeeplinkManager.DeeplinkHost? = null

    companion object {
        const val DEFAULT_VALUE = 0

        fun newInstance(bundle: Bundle?): RalneNorHomeFragment {
            val fragment = RalneNorHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement DeeplinkHost throws ClassCastException here.
        deeplinkListener = context as DeeplinkManager.DeeplinkHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty View is the content placeholder handed to the base layout.
        val view = View(context)
        return inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted, so the change reaches observers asynchronously on the main thread.
        viewModel.showPlaceholder.postValue(false)
        viewModel.getData().observe(viewLifecycleOwner, app.ui.observers.FragmentLiveDataObserver2(this, 9))
        viewModel.refresh()
        tracker.trackRalneNorClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The request code is REQUEST_KEY's hashCode, so the launching side must use the same
            // value. Any other code falls through to super.
            RalneNorOrderFragment.REQUEST_KEY.hashCode() -> if (resultCode == Activity.RESULT_OK) {
                // Set directly, not posted, so it changes before refresh starts the reload.
                viewModel.hasContent.value = false
                viewModel.refresh()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getScreenName() = "RalneNorHomeFragment"

    override fun getStartupMessage(): String = ""
}
