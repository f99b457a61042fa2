/*
 * Holds one analytics event, a name plus string key/value data, which Gson maps to and from the
 * keys evtName and evtData.
 */
package com.alsabex.instrumentation.clevertap.model

import com.google.gson.annotations.SerializedName

class Analytics
{
	@SerializedName("evtName")
	lateinit var eventName: String

	@SerializedName("evtData")
	lateinit var data: Map<String, String>

	override fun toString(): String
	{
		return "evtName = $eventName, data =[${data.entries.joinToString(",") { "${it.key}:${it.value}" }}]"
	}
}
