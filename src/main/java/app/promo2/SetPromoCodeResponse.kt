/*
 * Gson model of a promo code reply, with JSON codeValid mapped to isValid. getImageUrls flattens
 * the optional images into their non-null URLs and returns an empty list when images is null.
 */
package app.promo2

import com.google.gson.annotations.SerializedName

data class SetPromoCodeResponse(
    @SerializedName("codeValid") val isValid: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("images") val images: List<Image>?
) {
    data class Image(@SerializedName("url") val url: String?)
    fun getImageUrls(): List<String> {
        val images = ArrayList<String>()
        this.images?.forEach { it.url?.let { images.add(it) } }
        return images
    }
}
