package leaderboard

/**
 * Tracker of the referral leaderboard screens.
 */
interface LeaderboardTracker
