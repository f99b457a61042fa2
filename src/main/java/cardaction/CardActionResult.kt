package cardaction

/**
 * The result that a card's network action hands to its success callback.
 */
interface CardActionResult
