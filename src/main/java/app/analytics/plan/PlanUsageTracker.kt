package app.analytics.plan

/**
 * Tracks the plan usage screen.
 */
interface PlanUsageTracker {
    fun trackPlanUsageViewed()
}
