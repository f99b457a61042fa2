package app.analytics.sphere

/**
 * Events of the sphere onboarding: order form, e-mail verification and account PIN set-up.
 */
interface SphereOnboardingTracker {
    fun trackOrderDetailViewed()

    fun trackEmailVerifyViewed(email: String?)

    fun trackOrderSuccessContinueClicked()

    fun trackBrokenFormViewed()

    fun trackOrderSuccessViewed()

    fun trackEmailOtpViewed()

    fun trackEmailVerifyClicked()

    fun trackPendingViewed()

    fun trackAccountPinSetViewed()
}
