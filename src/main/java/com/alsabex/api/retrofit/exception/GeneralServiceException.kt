/*
 * An exception carrying a service error's code, display texts, image URL and any extra meta.
 */
package com.alsabex.api.retrofit.exception

import com.google.gson.annotations.SerializedName

class GeneralServiceException(val code: Int, val title: String? = null, val description: String? = null, override val message: String? = null, @SerializedName("image_url") val imageUrl: String? = null, var meta: Any? = null) : Exception(message) {
    /**
     * Builds a new instance, so imageUrl and meta are dropped rather than copied.
     */
    fun withTitleAndMessage(title: String?, message: String?) =
            GeneralServiceException(code, title, description, message)

    /**
     * Mutates this instance and returns it, unlike withTitleAndMessage.
     */
    fun withMeta(provider: () -> Any?): GeneralServiceException {
        meta = provider.invoke()
        return this
    }
}
