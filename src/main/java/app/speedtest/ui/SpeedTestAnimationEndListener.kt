/*
 * Runs when the speed-test Lottie animation ends. It turns the measured progress into a
 * SpeedTestResult and posts visibility flags for four views on the view model. It then moves the
 * view model to a Completed state and removes every animator listener from the view, including
 * this one.
 */
package app.speedtest.ui

import android.animation.Animator
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.alsabex.selfcare.v2.speedtest.model.SpeedTestResult
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment

import android.animation.AnimatorListenerAdapter

import speedtest.SpeedTestViewModel.SpeedTestState

class SpeedTestAnimationEndListener(private val fragment: SpeedTestFragment, private val state: SpeedTestState, private val animationView: LottieAnimationView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.viewModel.apply {
            // The qualified this is needed because a bare state inside apply resolves to the view
            // model's property; the cast throws ClassCastException if this listener was built with
            // any state other than Progress.
            val progress = (this@SpeedTestAnimationEndListener.state as SpeedTestState.Progress).progress
            val result = SpeedTestResult.forSpeed(progress)
            // stepLimit and stepIndex are always opposites: for LESS_THAN_1 or LESS_THAN_3
            // stepLimit is VISIBLE and stepIndex GONE, and for any other result the reverse.
            stepLimit.postValue(if (result != SpeedTestResult.LESS_THAN_1 && result != SpeedTestResult.LESS_THAN_3) View.GONE else View.VISIBLE)
            stepIndex.postValue(if (result != SpeedTestResult.LESS_THAN_1 && result != SpeedTestResult.LESS_THAN_3) View.VISIBLE else View.GONE)
            totalSteps.postValue(if (result == SpeedTestResult.LESS_THAN_25) View.VISIBLE else View.GONE)
            maxSteps.postValue(if (result == SpeedTestResult.MORE_THAN_25) View.VISIBLE else View.GONE)
            // This state is the view model's LiveData, not the constructor field.
            state.value = SpeedTestState.Completed(SpeedTestResult.forSpeed(progress), progress)
        }
        animationView.removeAllAnimatorListeners()
    }

}
