/*
 * A header view that inflates a completion label, a Lottie marker, a PollProgressView and a count
 * text. Callers set progress and total, then call updateProgress. That call plays the marker
 * animation and reveals the label once everything is done. It also posts a ProgressAnimateRunnable
 * whose callback moves the marker, and formats the count text.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation2.SimpleAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.alsabex.selfcare.id.R
import app.view.listeners.ProgressAnimateRunnable
import app.ui.ViewUtils

class PollProgressHeader(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
  private val completedLabel: TextView
  private val markerView: LottieAnimationView
  val progressView: PollProgressView
  private val numProgressText: TextView
  var progress: Int = 0
  var total: Int = 0

  init {
    LayoutInflater.from(context).inflate(R.layout.view_poll_progress_header, this)
    completedLabel = findViewById(R.id.tvCompleted) as TextView
    markerView = findViewById(R.id.ivMarker) as LottieAnimationView
    progressView = findViewById(R.id.ppv) as PollProgressView
    numProgressText = findViewById(R.id.tvNumProgress) as TextView
  }

  fun updateProgress() {
    // The progress != 0 check keeps 0 of 0 from counting as complete.
    if (progress == total && progress != 0) {
      markerView.playAnimation()
      // The label fades in only after the marker animation ends.
      markerView.addAnimatorListener(object : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
          ViewUtils.setVisibleAnimated(completedLabel, true)
        }
      })
    } else {
      completedLabel.visibility = View.INVISIBLE
    }
    // The callback's value is used as the marker's x offset. When complete, it is shifted left by
    // half the bar height, so value 300 with height 20 gives 290.
    progressView.post(ProgressAnimateRunnable(progressView, total, { it: Float ->
      val value = it.toFloat()
      markerView.translationX = if (progress == total) {
        value - progressView.height / 2.0f
      } else {
        value
      }
    } as Function1<Any?, Any?>))

    // The format arguments are passed as total first, then progress.
    numProgressText.text = context.getString(R.string.fmt_poll_progress, total, progress)
  }
}
