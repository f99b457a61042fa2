/*
 * Describes the JSON shape of a discover-events response so Gson can map it onto Kotlin objects.
 * The root holds a status code and an optional result. The result holds a list of components, each
 * with display metadata and a list of items. Each item's metadata nests time, price and
 * description objects. SerializedName ties each property to its JSON key, so renamed properties
 * still read the same keys.
 */
package app.events

import com.google.gson.annotations.SerializedName

/**
 * Root of the tree: result is nullable, so callers must handle a response that carries only a
 * code.
 */
data class DiscoverEventModel(
        @SerializedName("code") val code: Int,
        @SerializedName("result") val result: Data?
) {
    data class Data(
            @SerializedName("page") val page: Int?,
            @SerializedName("components") val components: List<Component>?
    )
    /**
     * Layout and style arrive as free strings, and list holds the items shown inside this
     * component.
     */
    data class Component(
            @SerializedName("layout") val layout: String?,
            @SerializedName("style") val style: String?,
            @SerializedName("component_meta_data") val componentMetadata: ComponentMetadata?,
            @SerializedName("list") val list: List<Item>?
    )
    /**
     * Here description is a plain string, unlike in Metadata, where the description key maps to
     * the Description object.
     */
    data class ComponentMetadata(
            @SerializedName("title") val title: String?,
            @SerializedName("background_image")val backgroundImage: String?,
            @SerializedName("icon_image")val iconImage: String?,
            @SerializedName("button_title") val buttonTitle: String?,
            @SerializedName("creator_name") val creatorName: String?,
            @SerializedName("description") val description: String?
    )
    data class Description(
            @SerializedName("content") val eventContent: String?,
            @SerializedName("deeplink") val eventDeeplink: String?
    )
    data class Item(
            @SerializedName("id") val id: String,
            @SerializedName("type") val type: String,
            @SerializedName("image") val image: String,
            @SerializedName("metadata") val metadata: Metadata?,
            @SerializedName("deeplink") val deeplink: String?
    )
    /**
     * A price sits two levels down, under purchase and then price, as in
     * {"purchase":{"price":{"value":12.5}}}.
     */
    data class Metadata(
            @SerializedName("category") val category: String?,
            @SerializedName("date") val date: String?,
            @SerializedName("time") val time: Time?,
            @SerializedName("purchase") val purchasePrice: PurchasePrice?,
            @SerializedName("title") val title: String?,
            @SerializedName("location") val location: String?,
            @SerializedName("likes") val likes: Int?,
            @SerializedName("liked") val isLiked: Boolean?,
            @SerializedName("can_check_in") val canCheckIn: Boolean?,
            @SerializedName("checked_in") val hasCheckedIn: Boolean?,
            @SerializedName("description") val eventDescription: Description?,
            @SerializedName("distance") val distance: String?,
            @SerializedName("latitude") val latitude: Double?,
            @SerializedName("longitude") val longitude: Double?
    )
    /**
     * Only value is declared non-nullable; prefix and postfix are optional text around it.
     */
    data class Price(
            @SerializedName("prefix") val prefix: String?,
            @SerializedName("value") val value: Double,
            @SerializedName("postfix") val postfix: String?
    )
    data class PurchasePrice(
            @SerializedName("price") val price: Price?
    )
    data class Time(
            @SerializedName("display") val display: String?
    )
}
