/*
 * Reports sphere onboarding steps to the click-stream tracker: order detail, email verification
 * and OTP, pending, account pin, order success and broken form. All nine methods pass
 * ViewIdentifierType.sphereOnboarding positionally as the second argument of
 * trackResourceWithDefaultType, overriding its default type. Only the email-verify view sends
 * extras, and each of the two clicks names a view resource from this class as its continuation.
 */
package app.analytics.sphere

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R

class SphereOnboardingTrackerImpl : SphereOnboardingTracker {
    /**
     * Uses sph_view_order_detail, a separate resource from the sph_pssprt order detail view in
     * PassportActivationTrackerImpl.
     */
    override fun trackOrderDetailViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_order_detail,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

    /**
     * The email address is sent as-is in extras; a null email becomes an entry with a null value.
     */
    override fun trackEmailVerifyViewed(email: String?) {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_email_verify,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded,
            extras = mapOf("email" to email)
        )
    }

    /**
     * The continuation sph_view_order_success is the resource that trackOrderSuccessViewed
     * reports.
     */
    override fun trackOrderSuccessContinueClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_order_success_continue,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_order_success)
        )
    }

    override fun trackBrokenFormViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_broken_form,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

    override fun trackOrderSuccessViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_order_success,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

    override fun trackEmailOtpViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_email_otp,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

    /**
     * The continuation sph_view_email_verify matches trackEmailVerifyViewed, the view that carries
     * the email extra.
     */
    override fun trackEmailVerifyClicked() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_click_email_verify,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.click,
            continuations = listOf(R.string.sph_view_email_verify)
        )
    }

    override fun trackPendingViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_pending,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

    override fun trackAccountPinSetViewed() {
        ClickStreamTracker.trackResourceWithDefaultType(
            R.string.sph_view_acct_pin_set,
            ViewIdentifierType.sphereOnboarding,
            action = UserAction.viewLoaded
        )
    }

}
