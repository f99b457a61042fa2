package com.alsabex.selfcare.v2.sphere.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import util.ImageLoader

/**
 * Base of the sphere screens: a coloured arc with a header title above the screen's own layout
 * ([getLayoutId], none when 0), which is shown once the view model has content.
 */
abstract class SphereArcedMVVMFragment : BaseFragment() {

    enum class ArcColor(@ColorRes val colorRes: Int) {
        BLUE(R.color.sphere_arc_blue),
        VIOLET(R.color.sphere_arc_violet)
    }

    /** Set by a subclass once its views are built. */
    var initialized = false
    private var arcView: View? = null
    private var headerTitleView: TextView? = null
    private var contentView: ViewGroup? = null

    abstract fun getLayoutId(): Int

    /** Model whose content state shows or hides the screen's layout; none by default. */
    open fun getViewModel(): BaseViewModel<*>? = null

    override fun getScreenName(): String? = null

    /** No message is shown when the screen starts. */
    override fun getStartupMessage(): String? = null

    open fun getSubtitle(): String = ""

    open fun getScreenCategory(): String = ""

    /** Called with the screen's own layout (or the empty content area) once the view exists. */
    open fun onInitView(child: View, savedInstanceState: Bundle?) {
    }

    /** Back pressed on this screen: true when the screen handled it. */
    open fun handleBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_sphere_arced, container, false)
        arcView = root.findViewById(R.id.sphereArc)
        headerTitleView = root.findViewById(R.id.sphereHeaderTitle)
        val content: ViewGroup = root.findViewById(R.id.sphereContent)
        contentView = content
        if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), content, true)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = contentView ?: return
        headerTitleView?.text = getSubtitle()
        onInitView(content.getChildAt(0) ?: content, savedInstanceState)
        getViewModel()?.hasContent?.observe(viewLifecycleOwner, Observer { hasContent ->
            content.visibility = if (hasContent == true) View.VISIBLE else View.INVISIBLE
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        arcView = null
        headerTitleView = null
        contentView = null
    }

    fun setArcColor(color: ArcColor) {
        arcView?.let {
            it.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it.context, color.colorRes))
        }
    }

    /** Picks the arc colour by index, as the success screens' models give it. */
    fun setColorIndex(index: Int) {
        val colors = ArcColor.values()
        setArcColor(colors[Math.floorMod(index, colors.size)])
    }

    fun setArcEnabled(enabled: Boolean) {
        arcView?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** Whether the screen shows a flow's successful end; result screens set it. */
    private var successState = false

    fun setSuccessState(success: Boolean) {
        successState = success
    }

    fun setHeaderTitle(title: String?) {
        headerTitleView?.text = title
    }

    fun setCustomToolbarTitle(@StringRes titleRes: Int) {
        setHeaderTitle(getString(titleRes))
    }

    /** Shows [text] as a message over the screen. */
    fun showMessageText(text: String?) {
        context?.let { ImageLoader.showMessage(it, text) }
    }

    /** Tells the host screen of [event], as a fragment result keyed by the event. */
    fun sendSphereEvent(event: String) {
        parentFragmentManager.setFragmentResult(event, Bundle())
    }
}
