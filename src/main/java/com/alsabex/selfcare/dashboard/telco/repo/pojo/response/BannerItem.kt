package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.data.model.BaseDataModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality and hash depend only on id, so two banners with the same id but different text or
 * images count as equal in sets and maps.
 */
class BannerItem constructor(
    @b_2("heading")
    val heading: String? = null,

    @b_2("image_url")
    var backgroundImgUrl: String? = null,

    @b_2("fullscreen_image_url")
    val fullscreenImageUrl: String? = null,

    @b_2("message")
    val message: String? = null,

    @b_2("btn_text")
    val btnText: String? = null,

    @b_2("deeplink")
    var deepLink: String? = null,

    @b_2("action")
    val action: Action? = null,

    @b_2("id")
    var id: String? = null

) : BaseDataModel() {

    /**
     * The type check comes first, so a null or foreign object returns false before the identity
     * shortcut is reached.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BannerItem) {
            return false
        }
        return if (this === other) {
            true
        } else id == other.id
    }

    /**
     * Returns 0 when id is null, matching equals where two id-less banners compare equal.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BannerItem(heading=$heading, backgroundImgUrl=$backgroundImgUrl, fullscreenImageUrl=$fullscreenImageUrl, message=$message, btnText=$btnText, deepLink=$deepLink, action=$action, id=$id)"
    }

}
