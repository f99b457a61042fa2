package inspector

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hook for the network inspector of debug builds; in this build requests pass through unchanged.
 */
class InspectorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
