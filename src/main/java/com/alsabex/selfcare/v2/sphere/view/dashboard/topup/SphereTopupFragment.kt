/*
 * Hosts the Sphere top-up flow. When its view is set up, it reads the card kind from its
 * arguments, logs a top-up view event for that kind and refreshes the view model that its child
 * screens also use. Child fragments reach it through SphereTopupHost to pop the back stack, get
 * the tracker and read the card type.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.topup

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.sphere.SphereCardTracker
import app.observers.LiveDataObserver
import sphere.topup.SphereTopupHost
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SphereTopupFragment : SphereArcedMVVMFragment(), SphereTopupHost {
    val viewModel: SphereTopupViewModel by viewModel()
    private val topupService: SphereCardTracker by inject()
    /**
     * Stays null until onInitView runs, and also when the arguments hold no "x-cardtype" string;
     * in that case no view event is tracked.
     */
    private var cardType: CardType? = null

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * The bundle is stored as the fragment's arguments, so onInitView can read the card type
         * from it after the fragment is re-created.
         */
        fun newInstance(bundle: Bundle?): SphereTopupFragment =
            SphereTopupFragment().apply {
                arguments = bundle
            }
    }

    /**
     * Does nothing while the fragment is detached, because activity is then null.
     */
    override fun popBackStack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /** Shows or hides the host toolbar's back arrow; only the success screen shows it. */
    fun setNavigationVisible(visible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    override fun getCardEvents(): SphereCardTracker = topupService

    override fun getCardType(): CardType? {
        return cardType
    }

    override fun getLayoutId(): Int = 0
    override fun getScreenName(): String = "SphereTopupFragment"
    override fun getScreenCategory(): String = ""
    override fun onInitView(child: View, savedInstanceState: Bundle?) {
        setArcColor(ArcColor.BLUE)
        // Any value other than the physical card's key, such as an unknown string, is treated as
        // VIRTUAL; the chosen type is both tracked and stored.
        cardType = arguments?.getString("x-cardtype")?.let {
            val cardToTrack = if (it == Card.Type.PHYSICAL.key) {
                CardType.PHYSICAL
            } else {
                CardType.VIRTUAL
            }
            topupService.trackTopUpViewed(cardToTrack)
            cardToTrack
        }

        // The placeholder is hidden before refresh so the loaded content is not covered.
        viewModel.showPlaceholder.value = false
        viewModel.refresh()

        // Observed with the view lifecycle as owner, so state updates
        // keep arriving while the view exists.
        viewModel.getData().observe(viewLifecycleOwner, LiveDataObserver(this, 10))
    }
}
