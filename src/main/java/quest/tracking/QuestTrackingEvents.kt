/*
 * Contract for quest page analytics: one call per tracked tap, popup or page load, taking the
 * challenge name and, for reward buttons, the reward.
 */
package quest.tracking

interface QuestTrackingEvents {
    fun trackChallengeIcon(title: String)
    fun trackChallengeTitle(title: String)

    fun trackWinPopupPrimary(challengeName: String?)
    fun trackDescPopupGotIt(challengeName: String?)
    fun trackNonDirectRewardPopup(challengeName: String?)
    fun trackQuestsPageLoad()
    fun trackFeedbackLinkClick()
    fun trackWinPopupSecondary(challengeName: String?)
    fun trackChallengeDescPopup(challengeName: String?)
    /**
     * The direct flag chooses between the claim and spin button events.
     */
    fun trackClaimOrSpinButton(direct: Boolean, title: String, reward: String)
    fun trackSpinAndWinSecondary(challengeName: String?)
    fun trackDirectRewardPopup(challengeName: String?)
    fun trackSpinButton(challengeName: String?, reward: String)
    fun trackSpinAndWinPrimary(challengeName: String?)
}
