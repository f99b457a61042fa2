/*
 * Builds the shared fields of a JSON log entry: the current time from Date.toString(), the calling
 * thread's name, and a short level label looked up from an Android log priority.
 */
package app.logging2

import android.util.Log
import android.util.SparseArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date

object LogEntries {

	/**
	 * Besides the standard Log priorities, 15 maps to "N: ".
	 */
	private val levelNames = SparseArray<String>().also { array ->
		array.append(15, "N: ")
		array.append(Log.VERBOSE, "V")
		array.append(Log.DEBUG, "D")
		array.append(Log.INFO, "I")
		array.append(Log.WARN, "W")
		array.append(Log.ERROR, "E")
		array.append(Log.ASSERT, "WTF")
	}

	val json = JsonParser()

	fun buildLogEntry(level: Int): JsonObject {
		// A level with no entry, such as 0 or 8, is labelled "U".
		val levelName = levelNames.get(level) ?: "U"
		return JsonObject().apply {
			addProperty("timestamp", Date().toString())
			addProperty("thread", Thread.currentThread().name)
			addProperty("level", levelName)
		}
	}
}
