package cardaction

/**
 * The request that a card sends with its network action (for example the bill to pay); each
 * action has its own kind.
 */
interface CardActionRequest
