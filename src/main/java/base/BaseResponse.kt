package base

import com.alsabex.instrumentation.clevertap.model.Analytics

/**
 * A response that may carry analytics properties for the screen it fills.
 */
interface BaseResponse {
    val analytics: Analytics?
}
