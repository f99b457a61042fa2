/*
 * Subclassing TypeToken keeps the NewsFeedConfig generic type available to Gson at runtime.
 */
package app.network.mapper

import app.newsfeed.NewsFeedConfig

class SisticTypeToken : com.google.gson.reflect.TypeToken<NewsFeedConfig>()
