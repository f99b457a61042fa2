/*
 * Records login, registration and OTP milestones through NewRelicUtil, either as breadcrumbs or as
 * load times keyed by string resources, and sends one click-stream event when OTP is verified.
 */
package app.analytics.newrelic

import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.newrelic.NewRelicUtil
import com.alsabex.selfcare.id.R

class NewRelicTrackerImpl : NewRelicTracker {
    /**
     * A null activityName is recorded as an empty string via orEmpty.
     */
    override fun trackPageLoaded(activityName: String?) {
        NewRelicUtil.recordBreadcrumb(
            R.string.page_loaded,
            activityName.orEmpty(),
            null
        )
    }

    override fun trackLoginOrRegisterCalled(pageName: String) {
        NewRelicUtil.recordBreadcrumb(
            R.string.do_login_or_register_called,
            pageName,
            null
        )
    }

    /**
     * NewRelicUtil.recordLoadTime takes pageName before timeTaken, the reverse of this method's
     * parameter order.
     */
    override fun trackOtpApiTime(timeTaken: Long, pageName: String) {
        NewRelicUtil.recordLoadTime(
            pageName,
            timeTaken,
            R.string.otp_api_time
        )
    }

    override fun trackOtpVerified(activityName: String?) {
        // Sends the click-stream event first, passed positionally with null for the last two
        // parameters, and then the success breadcrumb.
        ClickStreamTracker.trackResource(
            R.string.otp_verification_completed,
            ViewIdentifierType.uuid,
            UserAction.verificationSucceed,
            null,
            null
        )
        NewRelicUtil.recordBreadcrumb(
            R.string.do_login_or_register_success,
            activityName.orEmpty(),
            null
        )
    }

    override fun trackRegApiTime(timeTaken: Long, pageName:String) {
        NewRelicUtil.recordLoadTime(
            pageName,
            timeTaken,
            R.string.reg_api_time
        )
    }
}
