/*
 * Shows a screen built from a server response: the view model's Success action fills the toolbar
 * title, page-level widgets and a RecyclerView adapter, and its Dispatch action is handed to the
 * host activity. Back-stack changes in the parent fragment manager call getData(). The adapter
 * must be set up in initViews before the action stream is subscribed. onDestroyView then undoes
 * the subscription and the listener.
 */
package com.alsabex.selfcare.v2.voicemailguide.view

import app.analytics2.IActionTypeController
import app.recycler2.MultiTypeAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import ui.components.PlainBlock
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import listeners.VoicemailUpdateListener
import app.actions.ActionDispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.measurement.AppUtils
import voicemail.VoicemailGuideViewModel

class VoicemailGuideFragment : MVVMBaseFragmentV2() {
    lateinit var rv: RecyclerView
    lateinit var quiltAdapter: MultiTypeAdapter
    val disposables = CompositeDisposable()
    /**
     * Kept in a field so that the same instance can be removed in onDestroyView. Each back-stack
     * change, such as popping a fragment pushed over this one, calls getData() again.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { viewModel.getData() }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_quiltv2
    }

    override val viewModel: VoicemailGuideViewModel by viewModel()

    override fun getScreenName(): String =
        "VoicemailGuideFragment"

    val screenCategory: String
        get() = ""

    override fun getStartupMessage(): String = ""

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarVisible(true)
        inlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        rv = view.findViewById(R.id.rv)
        // Created before subscribing to actions, because a Success action calls setData on this
        // lateinit property.
        quiltAdapter = AppUtils.createCardAdapters(viewModel)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = quiltAdapter

        // clear() in onDestroyView, unlike dispose(), leaves the CompositeDisposable usable, so a
        // recreated view can add new subscriptions to it.
        viewModel.actions()
            .subscribe { onResultReceived(it) }
            .addTo(disposables)
        // Forwards voicemail status changes to the view model
        ActionDispatchers.from(this)
            .subscribe2(VoicemailUpdateListener(viewModel::onVoicemailUpdate), this)
        // Registered on the parent manager, which outlives this view, so it must be removed in
        // onDestroyView.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        disposables.clear()
        super.onDestroyView()
    }

    override fun <T> onResultReceived(data: T) {
        if (data is VoicemailGuideViewModel.Action.Success) {
            val quiltRes = data.quiltResponse
            quiltRes.pageWidgets.forEach {
                // A PlainBlock only sets the toolbar title, which is empty when its header or
                // title is null. Every other page widget binds into the fragment's root view.
                when (it) {
                    is PlainBlock -> {
                        val title = it.header?.title.orEmpty()
                        setToolbarTitle(title)
                    }
                    else -> it.bindView(requireView(), context as? IActionTypeController)
                }
            }
            quiltRes.widgetList.let {
                // The widgetList becomes the list rows, while pageWidgets stay outside the list.
                quiltAdapter.setData(it)
            }
            quiltRes.let {
                ClevertapUtils.trackQuiltResponse(it)
            }
            // Stops a Success action from reaching the Dispatch check below.
            return
        }
        if (data is VoicemailGuideViewModel.Action.Dispatch) {
            val actionHandler = context as? IActionTypeController
            // Dispatch actions need the host context to be an IActionTypeController; otherwise this
            // throws IllegalStateException.
            check(actionHandler != null) { "Host activity must implement IActionTypeController" }
            actionHandler.onAction(data.actionType)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(fragmentData: Bundle?) =
            VoicemailGuideFragment().apply {
                arguments = fragmentData
            }
    }
}
