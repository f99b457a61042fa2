package referral2

/**
 * A card's holder of looked-up views, kept by the card between binds.
 */
interface ViewHolder
