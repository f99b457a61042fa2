/*
 * Wraps a single add-on string, which is empty unless the JSON supplies it.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class AddonInformation(

	@field:SerializedName("data_share_addon")
	val dataShareAddon: String? = ""
)
