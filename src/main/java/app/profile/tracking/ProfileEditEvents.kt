package app.profile.tracking

/**
 * Profile and profile-edit screen events.
 */
interface ProfileEditEvents {
    fun trackBuyDevice()
    fun trackProfileViewed()
    fun trackNicknameSave(email: String?, nickname: String)
    fun trackEmailEdit(email: String)
    fun trackPortNumber()
    fun trackLogout()
    fun trackChangeNumber()
    fun trackSettingsClicked()
    fun trackNicknameEdit(nickname: String)
    fun trackEditCardDetails()
    fun trackEditPersonalDetails()
    fun trackEditBillAddress()
    fun trackEmailFieldTap()
    fun trackNicknameFieldTap()

    /** The profile screen was shown. */
    fun trackScreenView() = trackProfileViewed()

    /** A web view was opened from the profile screen. */
    fun onOpenWebView()
}
