/*
 * Shows a quilt page of cards from QuiltPlanUpgradeViewModel in a vertical RecyclerView. initViews
 * reads the plan and promotion ids, builds the adapter from the view model, subscribes to the view
 * model's actions and registers a back-stack listener. onDestroyView undoes the subscription and
 * the listener. When a Success result arrives, each page widget either sets the toolbar title or
 * binds itself to the root view, and the widget list fills the adapter.
 */
package com.alsabex.selfcare.v2.changeplan.view

import backstack.PlanDetailsBackStackListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.callbacks6.ResultHandler
import app.measurement.AppUtils.createCardAdapters
import app.recycler2.MultiTypeAdapter
import app.upgrade.QuiltPlanUpgradeViewModel
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.components.PlainBlock

class PlanDetailsFragment : MVVMBaseFragmentV2() {

    companion object {
        /**
         * The bundle should carry plan_id and promotion_id; a null bundle makes requireArguments()
         * in initViews throw IllegalStateException.
         */
        fun newInstance(bundle: Bundle?) = PlanDetailsFragment().apply {
            arguments = bundle
        }

        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved lazily through Koin from the factory registered in changePlanModule.
     */
    override val viewModel: QuiltPlanUpgradeViewModel by viewModel()
    override fun getContentLayoutId(): Int = layoutId

    private val layoutId = R.layout.fragment_quiltv2
    private val disposables = CompositeDisposable()
    /**
     * Kept so onDestroyView removes exactly the instance that was added; null while no view
     * exists.
     */
    private var backStackListener: PlanDetailsBackStackListener? = null

    private lateinit var planId: String
    private lateinit var promotionId: String

    private lateinit var rv: RecyclerView
    private lateinit var quiltAdapter: MultiTypeAdapter

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isSwipeRefreshEnabled = false
        isToolbarVisible = true
        inlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()

        // A missing id becomes an empty string, so the lateinit field is always set once initViews
        // has run.
        planId = requireArguments().getString("plan_id") ?: ""
        promotionId = requireArguments().getString("promotion_id") ?: ""


        rv = view.findViewById(R.id.rv)
        // Must be set before onResultReceived calls setData, since reading an unset lateinit
        // property throws UninitializedPropertyAccessException.
        quiltAdapter = createCardAdapters(viewModel)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = quiltAdapter

        // Added to disposables so onDestroyView cancels the subscription together with the view.
        viewModel.getActions()
            .subscribe(ResultHandler(this@PlanDetailsFragment, 11))
            .addTo(disposables)

        val listener = PlanDetailsBackStackListener(
                this@PlanDetailsFragment
        )
        backStackListener = listener
        // A new listener is added each time the view is created, so the removal in onDestroyView
        // keeps them from piling up on the parent manager.
        parentFragmentManager.addOnBackStackChangedListener(
                listener
        )
    }

    override fun onDestroyView() {
        // clear() rather than dispose() leaves the composite usable, so subscriptions added when
        // the view is recreated are not disposed as soon as they are added.
        disposables.clear()
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        // Nulling the field makes a second call skip the removal.
        backStackListener = null
        super.onDestroyView()
    }

    override fun getScreenName(): String = "PlanDetailsFragment"

    override fun getStartupMessage(): String {
        return ""
    }

    /**
     * Only Success results are handled; any other result falls through the when and is ignored.
     */
    override fun <T> onResultReceived(result: T) {
        when (result) {
            is QuiltPlanUpgradeViewModel.QuiltResult.Success -> {
                val quiltResponse = result.quiltResponse

                // Every page widget is handled before the adapter is filled; requireView() throws
                // if the view has already been destroyed.
                quiltResponse.pageWidgets.forEach {
                    when (it) {
                        // the plain block only supplies the toolbar title
                        is PlainBlock -> {
                            // A block with no header, or a header with no title, sets an empty
                            // title.
                            val title = it.header?.title ?: ""
                            setToolbarTitle(title)
                        }
                        else -> {
                            // When the hosting context is not an IActionTypeController, null is passed as
                            // the handler.
                            it.bindView(
                                    rootView = requireView(),
                                    actionHandler = context as? IActionTypeController
                            )
                        }
                    }
                }
                quiltAdapter.setData(quiltResponse.widgetList)
                // Tracking runs only after the screen has been updated from the same response.
                ClevertapUtils.trackQuiltResponse(quiltResponse)
            }
        }
    }
}
