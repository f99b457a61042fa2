package cardaction

/**
 * The failure that a card's network action hands to its failure callback.
 */
interface CardActionError
