/*
 * Subclassing TypeToken keeps the GiveawayDetail generic type available to Gson at runtime.
 */
package app.network.mapper

import app.melvimex.GiveawayDetail

class GiveawayDetailTypeToken : com.google.gson.reflect.TypeToken<GiveawayDetail>()
