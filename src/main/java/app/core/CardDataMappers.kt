package app.core

import mappers.BaseCardDataMapper

/** The mappers the dashboard turns its response cards with, shared by one dashboard screen. */
class CardDataMappers {
    /** Base plan (usage) card: response model to card data. */
    @JvmField
    val planMapper = BaseCardDataMapper()
}
