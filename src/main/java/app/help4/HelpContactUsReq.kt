package app.help4

import com.google.gson.annotations.SerializedName

/**
 * Body of a help request that names which help content is wanted, e.g. "contact_items".
 */
data class HelpContactUsReq(@SerializedName("type") val type: String)
