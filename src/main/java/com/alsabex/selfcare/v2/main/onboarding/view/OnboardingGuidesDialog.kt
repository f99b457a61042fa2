/*
 * Steps the user through a list of guide items, one at a time, in a full-screen undimmed dialog.
 * Each step moves a circular hole in the overlay and swaps the title, message and button text.
 * onCreate copies the items from the "guides_list_key" argument and onViewCreated shows the first.
 * The next button's click goes to ClickDispatcher with code 12. showNextGuide shows the first item
 * not yet flagged wasShown and then flags it. When none remain, the dialog dismisses itself after
 * 200 ms, and dismiss reports onFinished to the hosting context's listener.
 */
package com.alsabex.selfcare.v2.main.onboarding.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.click.BaseCenteredDialog
import app.listeners.ClickDispatcher
import logging.Logger2
import app.onboarding2.OnBoardingGuideItem
import app.animation.ViewUtils
import com.alsabex.commonui.fragments.onboarding.OnboardingFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.main.onboarding.model.data.Aligment
import tooltip.TooltipProgressListener

//todo Remove
class OnboardingGuidesDialog : BaseCenteredDialog() {
    /**
     * Each lookup is lazy and caches null if first read before the view is inflated.
     */
    private val holderView: ViewGroup? by lazy {
        view?.findViewById<ViewGroup>(R.id.onboardingGuideHolder)
    }
    private val titleView: TextView? by lazy {
        view?.findViewById<TextView>(R.id.tvTitle)
    }
    private val messageView: TextView? by lazy {
        view?.findViewById<TextView>(R.id.tvMessage)
    }
    private val nextBtnView: Button? by lazy {
        view?.findViewById<Button>(R.id.btnAction)
    }
    private val tooltipOverlayView: TooltipOverlayView? by lazy {
        view?.findViewById<TooltipOverlayView>(R.id.overlayWithMaskImageView)
    }

    /**
     * Filled once in onCreate. Progress is tracked by flipping wasShown on these same items in
     * place.
     */
    val guides:ArrayList<OnBoardingGuideItem> = arrayListOf()
    /**
     * Set only when the attaching context implements OnboardingListener. Otherwise it stays null
     * and finishing is not reported.
     */
    private var listener: OnboardingFragment.OnboardingListener? = null

    companion object {
        const val ZERO_CODE = 0
    }

    override fun getLayoutRes(): Int = R.layout.fragment_dialog_onboarding_home

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun configureWindow(window: Window) {
        window.setBackgroundDrawable(null)
    }

    /**
     * Each call advances one step. With three unshown items, calls one to three show and flag them
     * in order. A fourth call finds none and schedules dismissal.
     */
    fun showNextGuide(guides: ArrayList<OnBoardingGuideItem>) {
        val nextGuide = guides
            .filterNot { it.wasShown }
            .firstOrNull()

        if (nextGuide != null) {
            val guide = nextGuide.guide

            // The radius and vertical centre jump straight to the guide's values. Only centerX is
            // animated, starting from the overlay's current centerX, so each step slides on from
            // the previous guide's position.
            tooltipOverlayView?.let {
                val circleX = nextGuide.x
                val circleY = nextGuide.y
                it.radius = nextGuide.radius

                // Update the vertical center instantly
                it.centerY = circleY

                // Animate from the current center x to the guide's x
                ValueAnimator.ofFloat(it.centerX, circleX).apply {
                    duration = 500L
                    addUpdateListener(TooltipProgressListener(it))
                }.start()
            }

            titleView?.text = getString(guide.titleRes)
            messageView?.text = getString(guide.msgRes)
            nextBtnView?.text = getString(guide.btnTextRes)
            // The click listener is set again on every step, replacing the previous one.
            nextBtnView?.setOnClickListener(ClickDispatcher(this, 12))

            // Only CENTER and RIGHT set the button's gravity and fade it in. A LEFT step keeps
            // whatever button gravity an earlier step left. CENTER and LEFT both set the start
            // margin, and RIGHT sets the end margin.
            when (guide.alignment) {
                Aligment.LEFT -> {
                    fadeInTexts(Gravity.START, titleView, messageView)
                    applyAlignment(Aligment.LEFT, holderView,guide.xOffset.toFloat())
                }

                Aligment.CENTER -> {
                    fadeInTexts(Gravity.CENTER, titleView, messageView)
                    applyButtonGravity(Gravity.CENTER, nextBtnView)
                    applyAlignment(Aligment.LEFT, holderView,guide.xOffset.toFloat())
                }

                Aligment.RIGHT -> {
                    fadeInTexts(Gravity.END, titleView, messageView)
                    applyButtonGravity(Gravity.END, nextBtnView)
                    applyAlignment(Aligment.RIGHT, holderView,guide.xOffset.toFloat())
                }
            }
            // Flagged after the UI is updated, so the next call moves on to the following item.
            nextGuide.wasShown = true
        } else {
            // The no-argument Handler uses the calling thread's looper, so this must run on a
            // thread that has one, such as the main thread.
            Handler().postDelayed({dismiss() },200L)
        }
    }

    /**
     * Each text is reset to transparent and faded to opaque over 1.2 s, which replays the fade on
     * every step. Null views are skipped.
     */
    private fun fadeInTexts(gravity: Int, vararg views: TextView?) {
        views.forEach {
            it?.alpha = 0f
            it?.gravity = gravity
            it?.animate()
                ?.setDuration(1200L)
                ?.alpha(1f)
        }
    }

    private fun applyButtonGravity(gravity: Int, button: View?) {
        button?.let {
            it.alpha = 0f
            // Gravity here is the child's gravity within a LinearLayout parent.
            val params = it.layoutParams as? LinearLayout.LayoutParams
            params?.gravity = gravity
            it.layoutParams = params
            it.animate()
                .setDuration(1200L)
                .alpha(1f)
        }
    }

    /**
     * xOffset is in dp and converted to pixels. Only one side's margin is written. After a LEFT
     * step followed by a RIGHT step, both the start and end margins hold offsets.
     */
    private fun applyAlignment(aligment:Aligment, viewGroup: ViewGroup?, xOffset: Float) {
        viewGroup?.let {
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let { marginParams ->
                when (aligment) {
                    Aligment.LEFT -> {
                        marginParams.marginStart = ViewUtils.dpToPx(it.context, xOffset)
                    }

                    Aligment.RIGHT -> {
                        marginParams.marginEnd = ViewUtils.dpToPx(it.context, xOffset)
                    }

                    else -> {}
                }
            }
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect.
            it.layoutParams = params
        }
    }


    /**
     * The listener hears onFinished before the dialog is removed. This runs both after the last
     * guide and straight from onCreate when the list is empty.
     */
    public override fun dismiss() {
        listener?.onFinished()
        super.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as? OnboardingFragment.OnboardingListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key leaves the list empty.
        guides.addAll(arguments?.getParcelableArrayList<OnBoardingGuideItem>("guides_list_key") ?: arrayListOf())
        if(guides.isEmpty()){
            Logger2.instance.d("Onboarding guide list is empty")
            // Empty input ends the dialog at once, which also reports onFinished.
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0f)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Showing the first guide here rather than in onCreate means the lazy view lookups find
        // the inflated views.
        showNextGuide(guides)
    }


}
