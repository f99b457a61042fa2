package leaderboard

/**
 * The leaderboard screens report no events of their own.
 */
class LeaderboardTrackerImpl : LeaderboardTracker
