/*
 * Shows the port-in status page as a list of cards in a RecyclerView. initViews subscribes to the
 * view model's actions, builds the adapter and registers back-stack listeners on the parent
 * fragment manager. onDestroyView removes those listeners and clears the subscription. For each
 * Result2, PlainBlock widgets set the toolbar title, other page widgets bind to the root view with
 * the listener taken in onAttach, and widgetList fills the adapter.
 */
package com.alsabex.selfcare.v2.portin.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics2.IActionTypeController

import app.measurement.AppUtils

import app.portin.PortInStatusViewModel

import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import app.recycler2.MultiTypeAdapter

import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ui.components.PlainBlock

class PortInStatusFragment : MVVMBaseFragmentV2() {

    /**
     * The view model comes from Koin and is scoped to this fragment.
     */
    override val viewModel: PortInStatusViewModel by viewModel()

    private val layoutResId = R.layout.fragment_quiltv2

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    /**
     * onDestroyView clears this rather than disposing it, so a recreated view can add new
     * subscriptions.
     */
    private val disposables = CompositeDisposable()

    var listener: IActionTypeController? = null

    private lateinit var quiltAdapter: MultiTypeAdapter

    /**
     * The exact listener instances are kept, because removal needs the same objects that were
     * added.
     */
    private val backStackListeners = mutableListOf<FragmentManager.OnBackStackChangedListener>()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Every event from getActions goes to onResultReceived until onDestroyView clears the
        // subscription.
        disposables.add(viewModel.getActions().subscribe { onResultReceived(it) })
        quiltAdapter = AppUtils.createCardAdapters(viewModel)
        view.findViewById<RecyclerView>(R.id.rv).run {
            layoutManager = LinearLayoutManager(context)
            adapter = quiltAdapter
        }
        setupToolbarBackClick()
        setToolbarBackIcon()
        setSwipeRefreshEnabled(true)
        // When the back stack is empty (count 0, DEFAULT_VALUE), the toolbar back icon is set
        // again.
        backStackListeners += FragmentManager.OnBackStackChangedListener {
            if (parentFragmentManager.backStackEntryCount == DEFAULT_VALUE) {
                setToolbarBackIcon()
            }
        }
        // On top of the back stack (its first showing included), the page is loaded again.
        backStackListeners += app.main.helpers.FragmentBackStackListener(this, 1)
        backStackListeners.forEach(parentFragmentManager::addOnBackStackChangedListener)
    }

    // The listeners go with the view: the activity's fragment manager outlives this fragment.
    override fun onDestroyView() {
        backStackListeners.forEach(parentFragmentManager::removeOnBackStackChangedListener)
        // Emptying the list stops the next initViews from registering duplicate listeners.
        backStackListeners.clear()
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Idle and Loading return at once. Any event that is not a PortInState2 matches no branch and
     * is ignored.
     */
    override fun <T> onResultReceived(event: T) {
        when (event) {
            is PortInStatusViewModel.PortInState2.Idle -> return
            is PortInStatusViewModel.PortInState2.Loading -> return
            is PortInStatusViewModel.PortInState2.Result2 -> {
                val response = event.response

                // pageWidgets drive the toolbar and the root-view bindings. The list shown comes
                // separately from widgetList.
                for (card in response.pageWidgets) {
                    when (card) {
                        is PlainBlock -> {
                            val header = card.header
                            // Falls back to portin_status_header when the header or its title is
                            // null.
                            val title = header?.title ?: resources.getString(R.string.portin_status_header)

                            setToolbarTitle(title)
                        }
                        else -> {
                            // Binds against the fragment's root view; listener is null when the
                            // host context does not implement IActionTypeController.
                            card.bindView(requireView(), listener)
                        }
                    }
                }
                quiltAdapter.setData(response.widgetList)

                // Tracking runs after the page is rendered.
                ClevertapUtils.trackQuiltResponse(response)

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null instead of throwing when the context is not an IActionTypeController.
        listener = context as? IActionTypeController
    }

    override fun getStartupMessage(): String? {
        return "PortInStatusFragment"
    }

    override fun getScreenName(): String {
        return "PortInStatusFragment"
    }

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun newInstance(bundle: Bundle?): PortInStatusFragment {
            // A null bundle leaves the fragment's arguments null.
            return PortInStatusFragment().apply { arguments = bundle }
        }
    }
}
