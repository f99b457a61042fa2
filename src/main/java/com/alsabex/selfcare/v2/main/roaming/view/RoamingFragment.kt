package com.alsabex.selfcare.v2.main.roaming.view

import app.analytics2.IActionTypeController
import app.recycler2.MultiTypeAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.rxkotlin.plusAssign
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.measurement.AppUtils
import app.dashboard4.RoamingDashboardViewModel
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment
import components.PageNavigationBarBlock

// Shows the roaming page as a list of quilt widgets.
class RoamingFragment : MVVMBaseFragmentV2() {

    companion object {

        const val VERSION = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): RoamingFragment {
            return RoamingFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Resolved lazily by Koin, so it is first created when initViews calls getViewModel.
     */
    private val roamingViewModel: RoamingDashboardViewModel by viewModel()
    private val layoutId = R.layout.fragment_quiltv2
    private val disposables = CompositeDisposable()
    lateinit var rv: RecyclerView
    private lateinit var quiltAdapter: MultiTypeAdapter

    private var listener: IActionTypeController? = null

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        isSwipeRefreshEnabled = true
        isToolbarVisible = true
        isInlineErrorEnabled = true

        setupToolbarBackClick()
        setToolbarBackIcon()

        rv = view.findViewById<RecyclerView>(R.id.rv)
        quiltAdapter = AppUtils.createCardAdapters(viewModel)
        rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = quiltAdapter
        }

        // The subscription is added to disposables so it can be released together with any others.
        disposables += viewModel.observeState().subscribe { onResultReceived(it) }
        // The page's card actions go to the host, and the page is fetched for the roaming state.
        disposables += viewModel.getActions().subscribe { listener?.onAction(it, null) }
        viewModel.load(true, RoamingDashboardViewModel.RoamingState.Roaming)

        parentFragmentManager.commit {
        }
        setToolbarTitle(getString(R.string.tab_telco))
    }

    override fun <T : Any?> onResultReceived(data: T) {
        when (data) {

            is RoamingDashboardViewModel.QuiltResult.Success -> {
                val quiltResponse = data.quiltResponse

                // PageNavigationBarBlock widgets only set the toolbar title and never reach the adapter.
                // Every other page widget inflates into the fragment's root view.
                quiltResponse.pageWidgets.forEach { w ->

                    when (w) {
                        is PageNavigationBarBlock -> {

                            // With no header title, the title falls back to the same string that
                            // initViews sets.
                            val title = w.header?.title ?: getString(R.string.tab_telco)
                            setToolbarTitle(title)
                        }

                        else -> {
                            val data = bundleOf("tag" to "RoamingFragment")
                            val view = requireView()
                            // This stays null when the host context does not implement
                            // IActionTypeController. onAttach casts without a check, so in practice it
                            // should already match.
                            val act = context as? IActionTypeController
                            w.inflateView(view, act!!, data)
                        }
                    }
                }

                // The adapter list comes from widgetList, separate from the page widgets handled
                // above.
                val cards = quiltResponse.widgetList
                quiltAdapter.setData(cards)

                ClevertapUtils.trackQuiltResponse(quiltResponse)
            }
        }
    }

    /** A roaming setting saved on the page opened from here (RoamingUpdateFragment): the page is fetched again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RoamingUpdateFragment.REQCODE_UPDATE && resultCode == Activity.RESULT_OK) {
            viewModel.load(false, RoamingDashboardViewModel.RoamingState.Roaming)
        }
    }

    override fun getScreenName(): String = "RoamingFragment"

    override val viewModel: RoamingDashboardViewModel get() = roamingViewModel

    override fun getStartupMessage(): String = "RoamingFragment"

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a hard cast, so attaching to a host that is not an IActionTypeController throws
        // ClassCastException.
        listener = context as IActionTypeController
    }
}
