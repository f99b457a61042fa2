/*
 * Subclassing Gson's TypeToken records NewsFeedConfig as the captured type, which getType()
 * returns.
 */
package app.network.mapper

import app.newsfeed.NewsFeedConfig

class NewsFeedConfigTypeToken : com.google.gson.reflect.TypeToken<NewsFeedConfig>()
