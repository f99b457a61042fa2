package com.alsabex.modules.login.api.service

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import app.http.request.RequestWrapper
import version.VersionProvider

/**
 * VLI = Version, Localize, Interceptor
 * Rewrites the request path from the `VLI-*` headers and adds headers for the `Quilt_*` headers.
 */
class VersionLocaleInterceptor(
    private val countryCode: String?,
    private val versionProvider: VersionProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWrapper = RequestWrapper(originalRequest)

        // Later steps prepend in front of earlier ones, so the final order is prefix, version,
        // locale, tenant, then the original path, e.g. `/v2/id/id/tenant-a/api/v1`.
        val path = requestWrapper.path

        /**
         * Tenant header check, if exist add it as header part
         * e.g. Header `VLI-Tenant` with value: `tenant-a`, with api path `/api/v1`, the request path would be:
         * -> `/tenant-a/api/v1`
         */
        requestWrapper.consumeHeader("VLI-Tenant") { headerValue: String ->
            if (headerValue.isNotEmpty()) {
                // An empty tenant value still counts as consumed, so it adds nothing and also
                // suppresses the `mobile` fallback.
                path.prepend(headerValue).prepend("/")
            }
        }.let { alreadyConsumed ->
            if (!alreadyConsumed && "VLI-Localize" in requestWrapper.headerMap) {
                // prepend `mobile` when there is no tenant but a localize header
                path.insert(0, "mobile")
                // Inserting `mobile` and then `/` at index 0 yields `/mobile` in front of the
                // path.
                path.insert(0, "/")

            }
        }

        /**
         * Localize header applied automatically by following this approach:
         * -------
         * VLI-Localize
         *      if boolean == false, add nothing
         *
         * VLI-Localize
         *      if boolean == true, add `/<country code>/<locale>` prefix
         *      e.g. `/id/id/api/v1` with country code value: `id` and OS language `in`
         *
         *      for country code `jp` the locale is always `ja`
         * -------
         */
        requestWrapper.consumeHeader("VLI-Localize") { headerValue: String ->
            if (headerValue.toBoolean()) {
                // Java reports Indonesian as the legacy code `in`; it is mapped back to `id` for
                // the `id` country.
                val locale = Locale.getDefault().language.let {
                    when {
                        countryCode == "id" && it == "in" -> "id"
                        countryCode == "jp" -> "ja"
                        else -> it
                    }
                }
                // A null country code is written literally as `null` in the path.
                path.prepend("/$countryCode/$locale")
            }
        }

        /**
         * Add version header
         * e.g. Header `VLI-Version` with value: `v2`, with api path `/api/v1`, the request path would be:
         * -> `/v2/api/v1`
         */
        requestWrapper.consumeHeader("VLI-Version") { headerValue: String ->
            path.prepend(headerValue).prepend("/")
        }

        /**
         * Customizing path, the header value is prepended to the path as it is
         */
        requestWrapper.consumeHeader("VLI-Prefix") { prefix: String ->
            path.prepend(prefix)
        }

        /**
         * Custom Accept-Language header for Quilt, add `Accept-Language` header with `<locale>-<country code>`
         * Applied with header `Quilt_Localize`
         */
        requestWrapper.consumeHeader("Quilt_Localize") {
            // Same locale mapping as the path prefix, so the header and the path agree.
            val locale = Locale.getDefault().language.let {
                when {
                    countryCode == "id" && it == "in" -> "id"
                    countryCode == "jp" -> "ja"
                    else -> it
                }
            }
            // With locale `in` and country `id`, the header value is `id-id`.
            requestWrapper.builder.addHeader("Accept-Language", "$locale-${countryCode}")
        }

        /**
         * Adds the `X-App-Version` header, applied with header `Quilt_App_Version`
         */
        requestWrapper.consumeHeader("Quilt_App_Version") {
            val version = versionProvider.version()
            requestWrapper.builder.addHeader("X-App-Version", version)
        }

        // The URL is rebuilt from the mutated path, so every prefix above takes effect only here.
        return requestWrapper.builder
            .url(
                requestWrapper.request.url.newBuilder()
                    .encodedPath(requestWrapper.path.toString())
                    .build()
            )
            .build().let {
                chain.proceed(it)
            }
    }

    /**
     * Returns the same builder so calls can chain, as in `prepend(x).prepend("/")`.
     */
    private fun StringBuilder.prepend(what: String): StringBuilder = this.insert(0, what)
}
