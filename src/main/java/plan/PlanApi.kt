package plan

/**
 * Retrofit service of the plan endpoints; no calls are made through it yet.
 */
interface PlanApi
