/*
 * Gson type token for ClickStreamInfo, used by the converter's first parse attempt.
 */
package app.instrumentation

import com.google.gson.reflect.TypeToken
import com.alsabex.instrumentation.service.model.ClickStreamInfo

class ClickStreamInfoTypeToken : TypeToken<ClickStreamInfo>()
