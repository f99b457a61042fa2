package app.ui.billing

/**
 * A row of the Circles Infinite terms list; each kind of row is its own view type in
 * InfiniteCirclesAdapter.
 */
interface InfiniteItem
