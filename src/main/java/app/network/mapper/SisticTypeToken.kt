package app.network.mapper

import app.newsfeed.NewsFeedConfig

/**
 * Keeps the NewsFeedConfig generic type at runtime for JSON parsing.
 */
class SisticTypeToken : lw.a_2<NewsFeedConfig>()
