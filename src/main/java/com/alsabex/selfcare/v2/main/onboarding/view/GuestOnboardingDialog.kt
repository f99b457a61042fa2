/*
 * Shows a full-screen, undimmed dialog for guests with a circular hole in an overlay. The hole
 * shrinks onto a fixed spot on the top edge. The overlay and a text button are looked up lazily
 * from the inflated layout. Taps on each are forwarded to a click listener with its own action
 * code. After the view is created, the circle's centre is fixed and its radius is animated down.
 */
package com.alsabex.selfcare.v2.main.onboarding.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import app.click.BaseCenteredDialog
import app.ui.click.ActionClickListener
import com.alsabex.selfcare.id.R
import tooltip.TooltipAnimationListener

class GuestOnboardingDialog:BaseCenteredDialog() {
    /**
     * A lazy lookup read before the view exists returns null and caches that null. Read these only
     * from onViewCreated onwards.
     */
    private val tooltipOverlayView: TooltipOverlayView? by lazy {
        view?.findViewById<TooltipOverlayView>(R.id.overlayWithMaskImageView)
    }
    private val onboardingText: TextView? by lazy {
        view?.findViewById<TextView>(R.id.guest_onboarding_button)
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
    override fun configureWindow(window: Window) {
        // Removing the window background leaves the overlay's translucent paint as the only
        // backdrop.
        window.setBackgroundDrawable(null)
    }

    override fun getLayoutRes() = R.layout.layout_guest_onboarding
    override fun getDialogWidth()=ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight()=ViewGroup.LayoutParams.MATCH_PARENT

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 turns off system dimming, which would otherwise darken the screen on
        // top of the overlay.
        dialog?.window?.setDimAmount(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tooltipOverlayView?.setOnClickListener(ActionClickListener(this, 10))

        onboardingText?.setOnClickListener(app.ui.observers.ActionClickListener(this, 5))

        tooltipOverlayView?.let {
            // The centre sits on the top edge (y = 0), offset horizontally by the increment_1
            // dimension.
            val circleX = resources.getDimensionPixelSize(R.dimen.increment_1).toFloat()
            val circleY = 0f
            val targetRadius = resources.getDimensionPixelSize(R.dimen.increment_3).toFloat()

            it.centerX = circleX
            it.centerY = circleY
            // The radius shrinks from 1080 px to the increment_3 size over one second, after a
            // half-second delay. The decelerate interpolator slows it near the end, and
            // TooltipAnimationListener receives each frame on the overlay.
            ValueAnimator.ofFloat(1080f, targetRadius).apply {
                duration = 1000L
                startDelay = 500L
                addUpdateListener(TooltipAnimationListener(it))
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

}
