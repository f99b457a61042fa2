/*
 * Shows tutorial slides full-screen in a dialog whose ViewPager2 is fed from the "x-items"
 * argument. Slide buttons come back through handleAction, which swaps between the main slides and
 * the optional "x-skip" slides, or closes the dialog. onAttach picks the listener from the target
 * fragment, then the parent fragment, then the activity. The injected tracker is started when the
 * view is built and stopped only when a link button closes the onboarding.
 */
package com.alsabex.commonui.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alsabex.selfcare.id.R
import app.click.SafeDialogFragment
import app.lifecycle.AppStateListener
import org.koin.android.ext.android.inject
import app.ui.listeners.ActionClickListener2 as ActionClickListener
import app.ui.listeners.PageAdapter
import app.ui.listeners.PageChangeCallback
import app.ui.listeners.PageDataObserver
import app.tutorial.TutorialSlide
import app.tutorial.TutorialSlide.SlideButton.ActionButton
import app.tutorial.TutorialSlide.SlideButton.LinkButton
import app.tutorial.TutorialSlide.SlideButton.TextButton

class OnboardingFragment : SafeDialogFragment() {
    private val tracker by inject<AppStateListener>()
    /**
     * The adapter calls handleAction with the button of the tapped slide.
     */
    val adapter = PageAdapter(::handleAction)

    lateinit var vpContent: ViewPager2
    lateinit var skipView: TextView
    /**
     * Required list from "x-items"; restored whenever an action button returns from the skip
     * slides.
     */
    private lateinit var slides: List<TutorialSlide>
    /**
     * Slides from "x-skip", empty when the argument is absent.
     */
    private lateinit var onSkip: List<TutorialSlide>
    /**
     * When true, a text button closes the dialog instead of showing the skip slides, and a link
     * button does not call onFinished.
     */
    private var hideOnSkip: Boolean = false
    /**
     * Page the user was on before the skip slides replaced the main ones, so an action button can
     * return there.
     */
    private var savedPage: Int = INITIAL_PAGE
    private var callback: OnboardingListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Assign either <target fragment> or <parent fragment> as the listener (in that order)
        val target = targetFragment
        val parent = parentFragment
        callback = target as? OnboardingListener
        // The parent is consulted only when the target fragment is missing or not a listener.
        if (callback == null && parent != null) {
            callback = parent as? OnboardingListener
        }

        // Or the activity, if no listener has been found
        val activity = activity
        if (activity != null && callback == null) {
            // Hard cast: when no fragment listener is found, the activity must implement
            // OnboardingListener or this throws ClassCastException.
            callback = activity as OnboardingListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Wraps the inflater's context in the tutorial theme so only this layout is styled by it.
        val context = ContextThemeWrapper(inflater.context, R.style.VwaveApp_AppTutorial)
        return inflater.cloneInContext(context)
            .inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Stretch the dialog over the full screen width and height
        val dialog = dialog ?: return
        val context = context!!
        // Window width is the display width in pixels, and the height matches the parent, covering
        // the screen.
        val dm = context.resources.displayMetrics.widthPixels
        val window = dialog.window ?: return

        window.setLayout(dm, ViewGroup.LayoutParams.MATCH_PARENT)
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vpContent = view.findViewById(R.id.vpContent)
        skipView = view.findViewById(R.id.tvSkip)

        skipView.setOnClickListener(ActionClickListener(this, 0))
        val pageCallback = PageChangeCallback(this)
        vpContent.registerOnPageChangeCallback(pageCallback)
        adapter.registerAdapterDataObserver(PageDataObserver(this, view, pageCallback))

        // error() throws IllegalStateException when the slides are missing, so the fragment cannot
        // run without them.
        slides = arguments?.getParcelableArrayList<TutorialSlide>("x-items") ?: error("x-items are required")
        onSkip = arguments?.getParcelableArrayList<TutorialSlide>("x-skip") ?: listOf()
        hideOnSkip = arguments?.getBoolean("x-hide-onskip", false) ?: false

        // Items are set before the adapter is attached, so the pager's first layout already has
        // the slides.
        adapter.setItems(slides)
        tracker.onStart()
        vpContent.adapter = adapter
    }

    fun handleAction(action: Any?) {
        when (action) {
            is TextButton -> if (hideOnSkip) dialog?.dismiss() else {
                // Saves the position before the item list changes, because the skip slides replace
                // the current ones.
                savedPage = vpContent.currentItem
                adapter.setItems(onSkip, true)
            }

            is ActionButton -> {
                adapter.setItems(slides)
                // false jumps straight to the saved page without a smooth scroll.
                vpContent.setCurrentItem(savedPage, false)
            }

            is LinkButton -> {
                dialog?.dismiss()
                if (!hideOnSkip) {
                    callback?.onFinished()
                }
                // Runs even when hideOnSkip suppressed onFinished, so the tracker is always
                // stopped on this path.
                tracker.onStop()
            }
        }
    }

    /**
     * Receives the end of the onboarding, unless it was opened to be hidden on skip.
     */
    interface OnboardingListener {
        fun onFinished()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
