/*
 * Keeps a parent SwipeRefreshLayout's pull-to-refresh off except during a downward pull that
 * reaches the page edge. Every touch event goes through a GestureDetector; any swipe other than
 * down clears pulledDown and disables the parent. A vertically clamped overscroll while pulledDown
 * is still set turns the parent back on.
 */
package com.alsabex.selfcare.v2.login

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.commonui.views.SwipeDirectionListener

internal class OverscrollOnlyWebView(context: Context, attrs: AttributeSet?) :
  WebView(context, attrs, 0) {

  /**
   * Built in onAttachedToWindow, so touch handling relies on the view being attached first.
   */
  private lateinit var gestureDetector: GestureDetector

  var pulledDown = true

  var srlParent: SwipeRefreshLayout? = null

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Stays null when the direct parent is not a SwipeRefreshLayout, and every later toggle then
    // does nothing.
    srlParent = parent as? SwipeRefreshLayout

    gestureDetector = GestureDetector(context, SwipeDirectionListener {
      when (it) {
        SwipeDirectionListener.Direction.Down -> {
          pulledDown = true
        }

        // any other direction turns pull-to-refresh off
        else -> {
          pulledDown = false
          srlParent?.isEnabled = false
        }
      }
      return@SwipeDirectionListener false
    })
  }

  override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

    // re-enable pull-to-refresh once a downward pull hits the vertical edge
    if (clampedY && pulledDown && srlParent?.isEnabled == false) {
      srlParent?.isEnabled = true
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    gestureDetector.onTouchEvent(event)

    // The detector only watches the events; the WebView's own handling decides the result.
    return super.onTouchEvent(event)
  }

  /**
   * Returning true marks the view as a text editor, so the soft keyboard can attach to it.
   */
  override fun onCheckIsTextEditor(): Boolean {
    return true
  }
}
