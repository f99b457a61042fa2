/*
 * Shows the account-details cards of one secondary SIM in a list. initViews reads the SIN
 * argument, builds a card adapter from the shared view model and asks that view model to load the
 * details. Results come back through onResultReceived, where only a quilt Success fills the
 * adapter. A back-stack listener is added to the parent fragment manager in initViews and removed
 * in onDestroyView, so each view instance registers its own listener and drops it again.
 */
package com.alsabex.selfcare.v2.multisim.view

import android.os.Bundle
import android.view.View
import app.multisim.MultiSimViewModel
import app.multisim.view.MultiSimBackStackListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Account details of a secondary SIM, named by the "SIN" argument; they load again each time this
 * screen comes back on top.
 */
class MultiSimDetailsFragment : MVVMBaseFragmentV2() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the other multi-SIM fragments of
     * that activity see the same instance.
     */
    override val viewModel: MultiSimViewModel by sharedViewModel()

    /** The SIN of the SIM whose details are shown. */
    @JvmField
    var sin: String? = null

    override fun getScreenName(): String = "MultiSimDetailsFragment"

    override fun getStartupMessage(): String = "MultiSimDetailsFragment"

    override fun getContentLayoutId(): Int = R.layout.fragment_multi_sim_details

    /**
     * Assigned in initViews; a result that reaches onResultReceived before then would throw on
     * this lateinit.
     */
    private lateinit var quiltAdapter: app.recycler2.MultiTypeAdapter

    /**
     * Kept nullable so onDestroyView removes exactly the listener added for this view.
     */
    private var backStackListener: MultiSimBackStackListener? = null

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        sin = arguments?.getString("SIN")
        quiltAdapter = app.measurement.AppUtils.createCardAdapters(viewModel)
        root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv).run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = quiltAdapter
        }
        backStackListener = MultiSimBackStackListener(this).also {
            parentFragmentManager.addOnBackStackChangedListener(it)
        }
        // Without a SIN argument nothing is requested and the list stays empty.
        sin?.let { viewModel.load(false, MultiSimViewModel.MultiSimEvent.ShowAccountDetails(it)) }
    }

    override fun onDestroyView() {
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        // Cleared so a re-created view adds a fresh listener instead of reusing a removed one.
        backStackListener = null
        super.onDestroyView()
    }

    /** The account-details page, once loaded: its cards in the list. */
    override fun <T> onResultReceived(result: T) {
        // Any other result from the shared view model, errors included, leaves the list as it is.
        if (result is quilt2.QuiltDataSource.QuiltResult.Success) {
            quiltAdapter.setData(result.response.widgetList)
        }
    }

    companion object {
        @JvmField
        val defaultFlag: Int = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): MultiSimDetailsFragment =
            MultiSimDetailsFragment().apply { arguments = bundle }
    }
}
