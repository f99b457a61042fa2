package remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Autoboost settings read from remote config as JSON. A missing limit means no limit.
 */
class BoostSettings(@SerializedName("limit") val limit: Int? = null)
