/*
 * Groups four nested action objects, each defaulting to a new instance, so a key missing from the
 * JSON gives an object rather than null.
 */
package app.sim.model

import com.google.gson.annotations.SerializedName

data class Actions(

	@field:SerializedName("number_change")
	val numberChange: NumberChange? = NumberChange(),

	@field:SerializedName("suspension")
	val suspension: Suspension? = Suspension(),

	@field:SerializedName("termination")
	val termination: Termination? = Termination(),

	@field:SerializedName("calvafen")
	val calvafen: Calvafen? = Calvafen()
)
