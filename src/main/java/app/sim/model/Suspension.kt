/*
 * Holds a single suspension flag, which is false unless the JSON sets it.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class Suspension(

	@field:SerializedName("enabled")
	val enabled: Boolean? = false
)
