/*
 * Subclassing TypeToken captures QuiltResponseV2 as a runtime type that Gson can use for parsing.
 */
package quilt

import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2

class QuiltResponseCache : com.google.gson.reflect.TypeToken<QuiltResponseV2>()
