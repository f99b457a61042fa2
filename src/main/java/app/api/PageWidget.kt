package app.api

import android.text.SpannableString
import app.lanberen.ImageDataHolder
import app.lanberen.LanbeRenShopComponent
import app.lanberen.LanbeRenShopWidget
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.v2.shop.quiltshop.repo.model.ShopComponentType
import com.google.gson.annotations.SerializedName

/**
 * One widget row of a shop page as the back end sends it: its id, header and type, and its
 * components. Every field may be missing from the JSON.
 */
data class PageWidget(
    @SerializedName("id") val id: String?,
    @SerializedName("header") val header: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("components") val components: List<Component>?
) {

    /** One entry of the row; its type names a ShopComponentType, in any letter case. */
    data class Component(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("action") val action: Action?
    )

    /**
     * The row as the shop screens show it. A missing id, link or image becomes "", a missing
     * action an action of no type, and an unknown component type UNKNOWN.
     */
    fun toTelcoShopWidget(): LanbeRenShopWidget = LanbeRenShopWidget(
        id ?: "",
        header,
        type,
        components.orEmpty().map { component ->
            LanbeRenShopComponent(
                ShopComponentType.values().firstOrNull { it.name.equals(component.type, true) }
                    ?: ShopComponentType.UNKNOWN,
                component.title,
                component.subtitle,
                SpannableString(component.link ?: ""),
                ImageDataHolder(component.imageUrl ?: "", 0),
                component.action ?: Action(null),
                component.id ?: ""
            )
        }
    )
}
