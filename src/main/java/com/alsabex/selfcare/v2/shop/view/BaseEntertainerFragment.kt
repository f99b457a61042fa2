/*
 * Shows an entertainer product page and leaves each subclass to handle action clicks. onCreateView
 * resolves the product code from the arguments. It tries "x-code" first, and "x-sku" next in SKU
 * mode. onViewCreated binds the views and wires the shared view model's LiveData to the web view,
 * the progress bar and the error handling. It then sets up the banner carousel, loads the products
 * for that code and records a product view. Button presses go to the host through listener, which
 * onAttach sets.
 */
package com.alsabex.selfcare.v2.shop.view

import app.analytics2.IActionTypeController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import org.koin.android.ext.android.inject
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.common.Action
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import app.purchase.EntertainerResponse
import app.util.AppUtils
import app.indicator.DotIndicatorDecoration
import app.callbacks5.FragmentChangeObserver
import app.callbacks5.ObserverDispatcher
import app.shop2.ShopTracker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import webview.WebViewObserver

abstract class BaseEntertainerFragment : BaseFragment() {

    companion object {
        internal const val ZERO = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * Re-reads the code only when params is non-empty, which also resets isSkuMode to match. With
     * empty params, code and isSkuMode keep their earlier values.
     */
    override fun onBackNavigated() {
        if (!params.isEmpty()) {
            code = resolveArgumentCode()
        }
    }

    /**
     * isSkuMode is cleared first, so an earlier SKU lookup cannot leak into a code lookup.
     * "x-code" wins when both keys are present. Example: arguments holding only x-sku = "A1"
     * return "A1" with isSkuMode true. When neither lookup yields a value, or arguments is null,
     * the result is "" with isSkuMode false.
     */
    protected fun resolveArgumentCode(): String {
        isSkuMode = false
        arguments?.let { AppUtils.getNonEmptyString(it, "x-code") }?.let {
            return it
        }
        arguments?.let { AppUtils.getNonEmptyString(it, "x-sku") }?.let {
            isSkuMode = true
            return it
        }
        return ""
    }

    var listener: IActionTypeController? = null

    abstract fun onActionClicked(action: Action?, result: EntertainerResponse.Result?)

    // The view model is shared with this fragment itself as the store owner.
    internal val mViewModel by sharedViewModel<EntertainerViewModel>(owner = { org.koin.androidx.viewmodel.ViewModelOwner.from(this) })
    /**
     * These views are assigned in onViewCreated, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var topBanner: RecyclerView
    internal lateinit var additionalOptions: LinearLayout
    internal lateinit var secondaryButton: Button
    internal lateinit var tertiaryButton: Button
    internal lateinit var btnGeneric: Button
    /**
     * Set in onCreateView and read in onViewCreated, so any access before onCreateView throws.
     */
    lateinit var code: String
    protected var isSkuMode: Boolean = false

    val tracker: ShopTracker by inject()

    /**
     * Shows the button with the configured title; clicks are forwarded only when the host context
     * implements IActionTypeController.
     */
    internal fun bindButton(button: Button, cfg: EntertainerResponse.ActionButton, item: Item) {
        button.visibility = View.VISIBLE
        button.text = cfg.title
        button.setOnClickListener {
            listener?.onEntertainerActionPressed(button, cfg.action, item)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement IActionTypeController, and then the buttons do
        // nothing.
        listener = context as? IActionTypeController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The code is resolved before inflation, so onViewCreated can load and track the product
        // with it.
        code = resolveArgumentCode()
        return createView(
            inflater,
            inflater.inflate(R.layout.activity_entertainer, container, false),
            container,
            false, null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBanner = view.findViewById(R.id.rv_banner)
        additionalOptions = view.findViewById(R.id.additionalOptions)
        secondaryButton = view.findViewById(R.id.btnSecondary)
        tertiaryButton = view.findViewById(R.id.btnTertiary)
        btnGeneric = view.findViewById(R.id.btn_generic)
        val webView = view.findViewById<WebView>(R.id.webView)
        val progress = view.findViewById<ProgressBar>(R.id.entertainer_progress)

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed, and a recreated view does not stack duplicates.
        mViewModel.shopState.observe(viewLifecycleOwner, WebViewObserver(webView, this))
        mViewModel.loadingVisibility.observe(viewLifecycleOwner, ObserverDispatcher(progress, 7))
        mViewModel.errorVisible.observe(viewLifecycleOwner, FragmentChangeObserver(this, 6))

        with(topBanner) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            // A RecyclerView holds a single OnFlingListener, and attachToRecyclerView throws
            // IllegalStateException when one is already set, so the snap helper is attached only
            // when none exists.
            if (onFlingListener == null) {
                PagerSnapHelper().attachToRecyclerView(this)
            }
            addItemDecoration(DotIndicatorDecoration(context))
        }

        // The load starts only after the observers are registered, and it uses the code and SKU
        // flag resolved in onCreateView.
        mViewModel.loadProducts(code, isSkuMode)
        tracker.viewProduct(code)
    }
}
