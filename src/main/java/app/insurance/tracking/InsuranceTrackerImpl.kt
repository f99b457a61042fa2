/*
 * Maps each InsuranceTracker event to a string resource key, an identifier type and a UserAction:
 * viewLoaded for screens, click for taps. Five events, the root, learn-more and device-info ones,
 * use uuid and also reach Clevertap through an Item constant, all owned by Growth but one. The
 * other sixteen use insurancePA. Every click passes a view resource, resolved to text through
 * AppUtils.getString, as its parentKey, so the string resources also act as the links between
 * events.
 */
package app.insurance.tracking

import app.instrumentation.ClickStreamTracker
import app.measurement.AppUtils
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

/**
 * Each method sends one ClickStream event. Events keyed by uuid also go to Clevertap, while
 * insurancePA events go only to ClickStream.
 */
class InsuranceTrackerImpl : InsuranceTracker {
    override fun trackRootNextClick() {
        // parentKey is the resolved text of insrnc_root_view, the resource trackRootView logs.
        // This ties the click to that view by the string's text, so editing the text changes the
        // key.
        ClickStreamTracker.trackResource(
            R.string.insrnc_root_next_click,
            ViewIdentifierType.uuid,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_root_view)
        )
        // Clevertap identifies the event by its Item constant rather than by the ClickStream
        // resource text, so changing one does not affect the other.
        ClevertapUtils.trackClick(Item.InsRootNext, Owner.Growth, null)
    }

    override fun trackRootView() {
        // View events carry no parentKey. They are the parents that the click events point to.
        ClickStreamTracker.trackResource(R.string.insrnc_root_view, ViewIdentifierType.uuid, UserAction.viewLoaded)
        // The Clevertap view call mirrors the ClickStream view, and both fire together on every
        // root load.
        ClevertapUtils.trackView(Item.InsRoot, Owner.Growth, null)
    }

    override fun trackProductLandingView() {
        // This view is the parent that trackProductLandingWantClick resolves for its parentKey.
        ClickStreamTracker.trackResource(R.string.insrnc_product_landing_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackProductLandingWantClick() {
        ClickStreamTracker.trackResource(
            R.string.insrnc_product_landing_want_click,
            ViewIdentifierType.insurancePA,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_product_landing_view)
        )
    }

    /**
     * This click is logged as a child of the root view, not of a screen of its own.
     */
    override fun trackLearnMoreClick() {
        // This click shares its parentKey with trackRootNextClick, so both clicks hang off the
        // same root view event. Clevertap receives it as a separate Item.
        ClickStreamTracker.trackResource(
            R.string.insrnc_learn_more_click,
            ViewIdentifierType.uuid,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_root_view)
        )
        ClevertapUtils.trackClick(Item.InsLearnMore, Owner.Growth, null)
    }

    override fun trackDeviceInfoView() {
        // The device-info view is the last event of the uuid group. Its Clevertap view is owned by
        // Growth even though its next click goes to Marketing.
        ClickStreamTracker.trackResource(R.string.insrnc_device_info_view, ViewIdentifierType.uuid, UserAction.viewLoaded)
        ClevertapUtils.trackView(Item.InsDevInfo, Owner.Growth, null)
    }

    override fun trackDeviceInfoNextClick() {
        ClickStreamTracker.trackResource(
            R.string.insrnc_device_info_next_click,
            ViewIdentifierType.uuid,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_device_info_view)
        )
        // Unlike the other Clevertap events here, this click is sent with Owner.Marketing.
        ClevertapUtils.trackClick(Item.InsDevInfoNext, Owner.Marketing, null)
    }

    /**
     * This view is the parent of both policy-detail clicks, the option pick and the restart.
     */
    override fun trackPolicyDetailView() {
        ClickStreamTracker.trackResource(R.string.insrnc_policy_detail_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackPolicyDetailOptionClick(policyID: String) {
        // The policy ID is sent in attrs under "identifier". "identifierType" carries the enum
        // name, insurancePA.
        ClickStreamTracker.trackResource(
            R.string.insrnc_policy_detail_option_click,
            ViewIdentifierType.insurancePA,
            UserAction.click,
            extras = mapOf(
                "identifier" to policyID,
                "identifierType" to ViewIdentifierType.insurancePA.name
            ),
            parentKey = AppUtils.getString(R.string.insrnc_policy_detail_view)
        )
    }

    /**
     * Unlike the option click on the same screen, the restart click carries no policy ID, only the
     * event key and its parent.
     */
    override fun trackPolicyDetailRestartClick() {
        ClickStreamTracker.trackResource(
            R.string.insrnc_policy_detail_restart_click,
            ViewIdentifierType.insurancePA,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_policy_detail_view)
        )
    }

    override fun trackEmailVerificationView() {
        ClickStreamTracker.trackResource(R.string.insrnc_email_verification_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackEmailVerificationClick() {
        // The parent text comes from insrnc_email_verification_view, so this click stays tied to
        // the view that trackEmailVerificationView logs.
        ClickStreamTracker.trackResource(
            R.string.insrnc_email_verification_click,
            ViewIdentifierType.insurancePA,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_email_verification_view)
        )
    }

    /**
     * No click in this tracker names the OTP view as its parent.
     */
    override fun trackEmailOtpView() {
        ClickStreamTracker.trackResource(R.string.insrnc_email_otp_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    /**
     * This view is the parent of the confirm click. Subscription success and failure are logged as
     * two separate view events, each without a parentKey.
     */
    override fun trackSubscriptionDetailView() {
        ClickStreamTracker.trackResource(R.string.insrnc_subscrptn_detail_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackSubscriptionDetailConfirmClick() {
        ClickStreamTracker.trackResource(
            R.string.insrnc_subscrptn_detail_confirm_click,
            ViewIdentifierType.insurancePA,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_subscrptn_detail_view)
        )
    }

    override fun trackSubscriptionConfirmView() {
        ClickStreamTracker.trackResource(R.string.insrnc_subscrptn_confirm_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackSubscriptionFailView() {
        ClickStreamTracker.trackResource(R.string.insrnc_subscrptn_fail_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackUnsubscribeView() {
        ClickStreamTracker.trackResource(R.string.insrnc_unsubscribe_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    /**
     * This is the only click on the unsubscribe screens. As with subscribing, success and failure
     * are logged as separate view events.
     */
    override fun trackUnsubscribeCancelClick() {
        ClickStreamTracker.trackResource(
            R.string.insrnc_unsubscribe_cancel_click,
            ViewIdentifierType.insurancePA,
            UserAction.click,
            parentKey = AppUtils.getString(R.string.insrnc_unsubscribe_view)
        )
    }
    override fun trackUnsubscribeSuccessView() {
        ClickStreamTracker.trackResource(R.string.insrnc_unsubscribe_success_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

    override fun trackUnsubscribeFailView() {
        ClickStreamTracker.trackResource(R.string.insrnc_unsubscribe_fail_view, ViewIdentifierType.insurancePA, UserAction.viewLoaded)
    }

}
