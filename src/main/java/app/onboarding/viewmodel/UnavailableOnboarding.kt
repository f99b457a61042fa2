/*
 * Onboarding that is never available: show and complete do nothing and isAvailable returns false.
 */
package app.onboarding.viewmodel

import app.onboarding2.OnBoardingGuideItem
import onboarding.OnboardingPreferences

class UnavailableOnboarding(
    onboardingPreferences: OnboardingPreferences,
    @JvmField val listener: Onboarding.OnboardingListener?
) : Onboarding {

    override fun show() {

    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun complete() {

    }

    /**
     * Every read throws, so check isAvailable before reading the steps.
     */
    override val onboardingSteps: ArrayList<OnBoardingGuideItem>
        get() = throw java.lang.Exception("On-boarding not available")
}
