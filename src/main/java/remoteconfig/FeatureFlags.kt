package remoteconfig

import meta.UserCheck

/**
 * Remote feature switches read by the home screens.
 */
interface FeatureFlags {
    @UserCheck(key = "stripe_setup_enabled")
    fun isStripeSetupEnabled(): Boolean

    @UserCheck(key = "discover_enabled")
    fun isDiscoverEnabled(): Boolean

    @UserCheck(key = "melvimex_enabled")
    fun isMelviMexEnabled(): Boolean

    @UserCheck(key = "giveaway_winners_link")
    fun getGiveawayWinnersLink(): String

    @UserCheck(key = "movies_notification_prompt_enabled")
    fun isNotificationPromptEnabled(): Boolean

    @UserCheck(key = "movies_config")
    fun getMoviesConfig(): MoviesConfig

    /** Whether the login screen offers its close and skip buttons. */
    @UserCheck(key = "login_skip_enabled")
    fun isSkipEnabled(): Boolean

    /** The picture of the onboarding screen where the user picks how they use the app. */
    @UserCheck(key = "onboarding_choice_image_url")
    fun getChoiceImageUrl(): String

    /** Whether the movies discover list shows the feedback link. */
    @UserCheck(key = "movies_feedback_link_enabled")
    fun isFeedbackLinkEnabled(): Boolean
}
