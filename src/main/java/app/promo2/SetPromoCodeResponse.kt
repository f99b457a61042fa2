package app.promo2

import com.google.gson.annotations.SerializedName as b_2

data class SetPromoCodeResponse(
    @b_2("codeValid") val isValid: Boolean,
    @b_2("title") val title: String?,
    @b_2("subtitle") val subtitle: String?,
    @b_2("message") val message: String?,
    @b_2("images") val images: List<Image>?
) {
    data class Image(@b_2("url") val url: String?)
    /**
     * Entries whose url is null are skipped, so the result may be shorter than images; a null
     * images list gives an empty list.
     */
    fun getImageUrls(): List<String> {
        val images = ArrayList<String>()
        this.images?.forEach { it.url?.let { images.add(it) } }
        return images
    }
}
