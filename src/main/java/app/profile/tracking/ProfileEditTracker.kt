/*
 * Reports analytics events from the profile screen. Buying a device and viewing the profile go to
 * both ClickStreamTracker and ClevertapUtils. Every other event goes to ClevertapUtils alone,
 * mostly as a click on Item.Button with an attribute map that names the button. The class holds no
 * state, so its methods may be called in any order.
 */
package app.profile.tracking

import kotlin.collections.mapOf
import app.instrumentation.ClickStreamTracker
import app.measurement.AppUtils
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R

class ProfileEditTracker() : ProfileEditEvents {

    /**
     * The click-stream entry passes the profile view resource as its continuation, next to the
     * buy-device resource.
     */
    override fun trackBuyDevice() {
        ClickStreamTracker.trackResource(R.string.profile_buy_device,
            ViewIdentifierType.uuid,
            UserAction.click,
            continuations = listOf(R.string.view_profile))

        ClevertapUtils.trackClick(Item.ProfileBuyDevice, Owner.Telco, null)
    }

    override fun trackProfileViewed() {
        ClickStreamTracker.trackResource(R.string.view_profile,
            ViewIdentifierType.uuid,
            UserAction.viewLoaded)

        ClevertapUtils.trackScreenView(Item.Profile, Owner.Growth, null)
    }

    /**
     * After the Save click, pushes the nickname and email as user profile fields; the email may be
     * null, but the nickname may not.
     */
    override fun trackNicknameSave(email: String?, nickname: String) {

        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Save"))

        val user = mapOf("Nickname" to nickname, "Email" to email)
        ClevertapUtils.updateUserProfile(user)
    }

    /**
     * Sends the typed email text as the content of the change, just as trackNicknameEdit does for
     * the nickname.
     */
    override fun trackEmailEdit(email: String) {
        ClevertapUtils.trackTextChange(Item.ProfileEditEmail, Owner.Growth, mapOf("Text Content" to email))
    }

    /**
     * The button clicks from here on differ only in the Button Name value.
     */
    override fun trackPortNumber() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Port Number"))
    }

    override fun trackLogout() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Logout"))
    }

    override fun trackChangeNumber() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Change Number"))
    }

    override fun trackSettingsClicked() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Settings"))
    }

    override fun trackNicknameEdit(nickname: String) {
        ClevertapUtils.trackTextChange(Item.ProfileEditNickname, Owner.Growth, mapOf("Text Content" to nickname))
    }

    override fun trackEditCardDetails() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Edit Credit/Debit Card Details"))
    }

    override fun trackEditPersonalDetails() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Edit Personal Details"))
    }

    override fun trackEditBillAddress() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Edit Bill Address"))
    }

    /**
     * Field taps are clicks on Item.TextField, still keyed by Button Name and carrying the field's
     * label.
     */
    override fun trackEmailFieldTap() {
        ClevertapUtils.trackClick(Item.TextField, Owner.Growth, mapOf("Button Name" to "Email Address"))
    }

    override fun trackNicknameFieldTap() {
        ClevertapUtils.trackClick(Item.TextField, Owner.Growth, mapOf("Button Name" to "Nickname"))
    }

    override fun onOpenWebView() {
        ClevertapUtils.trackClick(Item.Button, Owner.Growth, mapOf("Button Name" to "Open Web View"))
    }
}
