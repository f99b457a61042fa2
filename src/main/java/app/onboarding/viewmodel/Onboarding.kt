/*
 * Contract for an onboarding flow: exposes guide steps, shows them, reports availability,
 * completes.
 */
package app.onboarding.viewmodel

import app.onboarding2.OnBoardingGuideItem

interface Onboarding {
    val onboardingSteps: ArrayList<OnBoardingGuideItem>
    interface OnboardingListener

    fun show()

    fun isAvailable(): Boolean

    fun complete()
}
