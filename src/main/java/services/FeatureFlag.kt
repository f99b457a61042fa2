package services

import meta.UserCheck

/**
 * Remote switches of the daily poll game, served through config.ServiceLocator.
 */
interface FeatureFlag {
    /** Whether the daily poll game and its header show. */
    @UserCheck(key = "poll_game_enabled")
    fun isEnabled(): Boolean

    /** Page of the form where users suggest a poll question; empty means the built-in form. */
    @UserCheck(key = "suggest_question_url")
    fun getSuggestQuestionUrl(): String?
}
