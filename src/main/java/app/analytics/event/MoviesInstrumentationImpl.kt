/*
 * Records movie-detail events. The view goes to both the clickstream and Clevertap, while clicks
 * go to the clickstream only, with the detail view as parent.
 */
package app.analytics.event

import android.content.Context
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker

class MoviesInstrumentationImpl(private val context: Context) : MoviesInstrumentation {

	override fun trackMovieDetailsViewed(
		id: String,
		type: String?,
		name: String,
		tags: Map<String, String>?
	) {
		ClickStreamTracker.trackResource(
			R.string.view_discover_movies_detail,
			ViewIdentifierType.movieDetails,
			UserAction.viewLoaded,
			extras = tags
		)
		// A null type is sent as a null property value.
		ClevertapUtils.trackItemView(
			Item.DiscoverMovieDetails,
			Owner.Ecosystem,
			mapOf(
				"Movie Type" to type,
				"Movie Name" to name,
				"Movie Id" to id
			)
		)
	}

	/**
	 * uuid is sent as the widget id exactly as given, without resource lookup, and tags of any
	 * type pass through unchanged.
	 */
	override fun trackMovieDetailsClick(uuid: String, tags: Any?) {
		ClickStreamTracker.send(
			uuid,
			ViewIdentifierType.movieDetails,
			null,
			UserAction.click,
			listOf(context.getString(R.string.view_discover_movies_detail)),
			tags
		)
	}
}
