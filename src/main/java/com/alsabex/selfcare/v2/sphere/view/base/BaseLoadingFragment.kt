package com.alsabex.selfcare.v2.sphere.view.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2

/**
 * Screen shown while an order is processed: a title and label over a progress indicator, and a
 * try-again button when the order fails. The screen's own layout ([getLayoutResId], none when 0)
 * goes below.
 */
abstract class BaseLoadingFragment : BaseFragment() {

    open val titleResId: Int = 0
    open val labelResId: Int = 0
    open val topOffsetResId: Int = 0

    lateinit var binding: ViewBinding

    open fun getLayoutResId(): Int = 0

    /** Called once the view exists, with the screen's root. */
    open fun onChildViewCreated(child: View, savedInstanceState: Bundle?) {
    }

    override fun getStartupMessage(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_sphere_loading, container, false)
        if (getLayoutResId() != 0) {
            inflater.inflate(getLayoutResId(), root.findViewById<ViewGroup>(R.id.sphereLoadingContent), true)
        }
        if (topOffsetResId != 0) {
            root.setPadding(root.paddingLeft, resources.getDimensionPixelSize(topOffsetResId),
                root.paddingRight, root.paddingBottom)
        }
        binding = ViewBinding { root }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleResId != 0) view.findViewById<TextView>(R.id.sphereLoadingTitle).setText(titleResId)
        if (labelResId != 0) view.findViewById<TextView>(R.id.sphereLoadingLabel).setText(labelResId)
        onChildViewCreated(view, savedInstanceState)
    }

    /**
     * Shows the order's state: progress while it runs, the try-again button when it failed. A
     * finished order goes back to the parent screen as an OK result, a cancelled one as cancelled,
     * under the hash of this screen's class name.
     */
    fun setState(state: SphereCardOrderViewModelV2.ViewState) {
        val root = binding.root
        val failed = state is SphereCardOrderViewModelV2.ViewState.Failure
        root.findViewById<View>(R.id.sphereLoadingProgress).visibility = if (failed) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.btnTryAgain).visibility = if (failed) View.VISIBLE else View.GONE
        val resultCode = when (state) {
            is SphereCardOrderViewModelV2.ViewState.Success -> Activity.RESULT_OK
            is SphereCardOrderViewModelV2.ViewState.Cancelled,
            is SphereCardOrderViewModelV2.ViewState.LoggedOut -> Activity.RESULT_CANCELED
            else -> return
        }
        parentFragment?.onActivityResult(javaClass.simpleName.hashCode(), resultCode, Intent().putExtras(arguments ?: Bundle()))
    }
}
