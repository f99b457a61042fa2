/*
 * Holds one banner as Gson reads it from JSON. Its identity is reduced to the id field: equals and
 * hashCode look only at id, so two banners with the same id count as equal even when their text,
 * images or action differ.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.data.model.BaseDataModel
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * backgroundImgUrl, deepLink and id are var and can be changed after parsing.
 */
class BannerItem constructor(
    @SerializedName("heading")
    val heading: String? = null,

    @SerializedName("image_url")
    var backgroundImgUrl: String? = null,

    @SerializedName("fullscreen_image_url")
    val fullscreenImageUrl: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("btn_text")
    val btnText: String? = null,

    @SerializedName("deeplink")
    var deepLink: String? = null,

    @SerializedName("action")
    val action: Action? = null,

    @SerializedName("id")
    var id: String? = null

) : BaseDataModel() {

    override fun equals(other: Any?): Boolean {
        if (other !is BannerItem) {
            return false
        }
        // Two banners whose ids are both null compare equal here, because null == null is true,
        // and hashCode gives 0 for both.
        return if (this === other) {
            true
        } else id == other.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BannerItem(heading=$heading, backgroundImgUrl=$backgroundImgUrl, fullscreenImageUrl=$fullscreenImageUrl, message=$message, btnText=$btnText, deepLink=$deepLink, action=$action, id=$id)"
    }

}
