package promo

/**
 * Source of the promo screen's data. PromoViewModel takes it but builds its lists itself, so it
 * holds no calls yet.
 */
class PromoRepository
