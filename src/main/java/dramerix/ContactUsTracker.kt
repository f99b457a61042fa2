/*
 * Analytics events for the contact-us screen, one method per tracked action.
 */
package dramerix

interface ContactUsTracker {
    fun trackLiveChatClick()
    fun trackHelpEmailClick()
    fun trackVoicemailClick()
    fun trackPageViewed()
}
