/*
 * Shows the card order confirmation screen, fills it from the shared card details, and logs a
 * viewed event each time the view is created. The action button logs a continue event and reports
 * Activity.RESULT_OK to the parent fragment through onActivityResult, with no data intent.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.analytics.sphere.SphereOnboardingTracker
import app.binding.ScrollableDetailBaseBinding
import sphere.SphereDelAcctViewModel
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SphereCardConfirmationFragment: BaseFragment() {

    companion object {

    }

    private val ekycManager: SphereOnboardingTracker by inject()

    override fun getScreenName(): String = "SphereCardConfirmationFragment"
    lateinit var binding: ScrollableDetailBaseBinding
    private val sharedViewModel: SphereDelAcctViewModel by sharedViewModel()

    override fun getStartupMessage(): String =
        ""

    /**
     * The continue event is always tracked first. If there is no parent fragment, the safe call
     * skips the result and it is not delivered.
     */
    fun finishConfirmation() {
        ekycManager.trackOrderSuccessContinueClicked()
        // the companion's hash serves as the request code for the parent
        parentFragment?.onActivityResult(
            Companion.hashCode(),
            Activity.RESULT_OK,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollableDetailBaseBinding.inflate(inflater, container, false)

        binding.actionButton.setOnClickListener {
            finishConfirmation()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding.setProperties runs again on every cardDetails emission and stops when the view's
        // lifecycle ends.
        sharedViewModel.cardDetails.observe(viewLifecycleOwner, Observer {
            type ->
            binding.setProperties(type, resources)
        })

        // This runs in every onViewCreated, so a view rebuilt from the back stack logs the viewed
        // event again.
        ekycManager.trackOrderSuccessViewed()
    }
}
