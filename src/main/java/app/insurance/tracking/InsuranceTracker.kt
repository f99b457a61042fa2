/*
 * Declares one method per insurance screen event. The View methods record a screen load and the
 * Click methods record a tap. Only trackPolicyDetailOptionClick takes data, the chosen policy ID.
 */
package app.insurance.tracking

/**
 * Events of the device insurance screens, from the landing page to subscribing and unsubscribing.
 */
interface InsuranceTracker {
    fun trackRootNextClick()
    fun trackRootView()
    fun trackProductLandingView()
    fun trackProductLandingWantClick()
    fun trackLearnMoreClick()
    fun trackDeviceInfoView()
    fun trackDeviceInfoNextClick()
    fun trackPolicyDetailView()
    /**
     * The implementation sends policyID with the click under "identifier".
     */
    fun trackPolicyDetailOptionClick(policyID: String)
    fun trackPolicyDetailRestartClick()
    fun trackEmailVerificationView()
    fun trackEmailVerificationClick()
    fun trackEmailOtpView()
    fun trackSubscriptionDetailView()
    fun trackSubscriptionDetailConfirmClick()
    fun trackSubscriptionConfirmView()
    fun trackSubscriptionFailView()
    fun trackUnsubscribeView()
    fun trackUnsubscribeCancelClick()
    fun trackUnsubscribeSuccessView()
    fun trackUnsubscribeFailView()
}
