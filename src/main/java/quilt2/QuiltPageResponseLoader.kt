/*
 * Subclasses Gson's TypeToken to capture QuiltResponseV2 as a runtime type.
 */
package quilt2

import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2
import com.google.gson.reflect.TypeToken

class QuiltPageResponseLoader constructor() : TypeToken<QuiltResponseV2>()
