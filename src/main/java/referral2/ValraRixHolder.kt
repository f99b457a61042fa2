package referral2

/**
 * The views of one referral card layout, as found by the card that binds them.
 */
interface ValraRixHolder
