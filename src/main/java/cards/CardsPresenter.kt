package cards

/**
 * Lays out a screen's cards in its card list; each screen with cards has its own presenter.
 */
abstract class CardsPresenter
