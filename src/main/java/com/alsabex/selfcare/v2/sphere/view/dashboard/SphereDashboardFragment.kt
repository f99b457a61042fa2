package com.alsabex.selfcare.v2.sphere.view.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.sphere.SphereCardTracker
import app.binding.CardActionsBindingBase
import app.discoversearch.FragmentLiveDataObserver
import app.discoversearch.LiveDataDispatcher
import app.ui.listeners.ActionClickListener2
import app.view.listeners.ViewClickHandler
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionsFragment
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sphere.SphereDelAcctViewModel

/**
 * The Sphere card's dashboard: the card, its status and its actions. Its screens (activating the
 * physical card, choosing the top-up country) are opened through the host's [navigator].
 */
class SphereDashboardFragment : BaseFragment() {

    lateinit var binding: CardActionsBindingBase

    @JvmField
    var navigator: FragmentNavigator? = null

    /** Type of the card shown, once the card has loaded. */
    var cardType: Card.Type? = null

    val tracker: SphereCardTracker by inject()

    val viewModel: SphereDelAcctViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): SphereDashboardFragment =
            SphereDashboardFragment().apply { arguments = bundle }
    }

    /** Back-stack depth with this dashboard on top; back at it, the screens it opened have closed. */
    private var backStackDepth = 0

    private val backStackListener = androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
        if (parentFragmentManager.backStackEntryCount == backStackDepth) viewModel.refresh(false)
    }

    override fun getScreenName(): String = "SphereDashboardFragment"

    override fun getStartupMessage(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_dashboard, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.dashboardLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 5))
        viewModel.selectedCard.observe(viewLifecycleOwner, LiveDataDispatcher(this, 9))
        viewModel.cardDetails.observe(viewLifecycleOwner) { cardType = it }
        // The first action activates the physical card, the third tops the card up.
        binding.actionFirst.setOnClickListener(ViewClickHandler(this, 9))
        binding.actionThird.setOnClickListener(ActionClickListener2(this, 16))
        // The top-up button opens the top-up (page 12014).
        binding.secondButton.setOnClickListener(com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener(this, 13))
        // The redelivery button (shown when the card's delivery failed) orders the card again (page 12017).
        binding.firstButton.setOnClickListener(app.ui.click2.ViewClickHandler(this, 14))
        // The fourth action opens the account's management (PINs, lock, deletion).
        binding.actionFourth.setOnClickListener(app.ui.click2.ClickListener(this, 17))
        // The transactions list sits in the bottom sheet; it reads this dashboard as its parent.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.bottom_sheet, SphereTransactionsFragment()).commit()
        }
        viewModel.refresh(false)
        backStackDepth = parentFragmentManager.backStackEntryCount
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    /** The second action fetches the card's CVV (while none is shown). */
    fun setupCvvAction() {
        binding.actionSecond.setOnClickListener { viewModel.fetchCvv() }
    }

    /** Shows the card and its actions once the dashboard is ready. */
    fun updateUi() {
        binding.sphereCard.visibility = View.VISIBLE
        binding.cardView.visibility = View.VISIBLE
    }
}
