/*
 * Describes one page of a discover feed as Gson parses it from JSON. The page holds components,
 * and each component carries its own header metadata, query filters and a list of items. Each
 * item's metadata nests description, display time and purchase price objects. Every JSON key is
 * fixed by its SerializedName annotation, so a Kotlin property can be renamed freely, while
 * changing an annotation string changes which key is read. Nearly every field is nullable, so a
 * key absent from the JSON arrives as null.
 */
package app.discover

import com.google.gson.annotations.SerializedName

/**
 * page and totalPages are stored as received; nothing here checks that page stays within
 * totalPages.
 */
data class DiscoverFeedModel(
    @SerializedName("page")
    val page: Int?,

    @SerializedName("total_pages")
    val totalPages: Int?,

    @SerializedName("components")
    val components: List<Component>?
) {
    data class Component(
        @SerializedName("type")
        val type: String?,

        @SerializedName("layout")
        val layout: String?,

        @SerializedName("style")
        val style: String?,

        @SerializedName("component_meta_data")
        val componentMetadata: ComponentMetadata?,

        @SerializedName("query_filter")
        val queryFilter: List<QueryFilter>?,

        @SerializedName("list")
        val list: List<Item>?
    )

    /**
     * displayActionButton is matched against a camelCase key, while the other keys in this class
     * are snake_case, so both spellings must be kept exactly as written.
     */
    data class ComponentMetadata(
        @SerializedName("title")
        val title: String?,

        @SerializedName("subtitle")
        val subTitle: String?,

        @SerializedName("background_image")
        val backgroundImage: String?,

        @SerializedName("icon_image")
        val iconImage: String?,

        @SerializedName("button_title")
        val buttonTitle: String?,

        @SerializedName("creator_name")
        val creatorName: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("displayActionButton")
        val displayActionButton: Boolean?
    )

    /**
     * A null values and an empty values list are distinct states, and callers must handle both.
     */
    data class QueryFilter(
        @SerializedName("key")
        val key: String?,

        @SerializedName("values")
        val values: List<String>?
    )

    /**
     * id, type and image are declared non-null, unlike almost every other field in these models.
     */
    data class Item(
        @SerializedName("id")
        val id: String,

        @SerializedName("type")
        val type: String,


        @SerializedName("image")
        val image: String,

        @SerializedName("metadata")
        val metadata: Metadata?,

        @SerializedName("deeplink")
        val deeplink: String?,
    )

    /**
     * Several keys differ from their property names, so lookups must use the annotation:
     * displayTime fills time, purchase fills purchasePrice, liked fills isLiked and checked_in
     * fills hasCheckedIn.
     */
    data class Metadata(
        @SerializedName("category")
        val category: String?,

        @SerializedName("date")
        val date: String?,

        @SerializedName("displayTime")
        val time: Time?,

        @SerializedName("purchase")
        val purchasePrice: PurchasePrice?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("location")
        val location: String?,

        @SerializedName("likes")
        val likes: Int?,

        @SerializedName("liked")
        val isLiked: Boolean?,

        @SerializedName("can_check_in")
        val canCheckIn: Boolean?,

        @SerializedName("checked_in")
        val hasCheckedIn: Boolean?,

        @SerializedName("description")
        val eventDescription: Description?,

        @SerializedName("distance")
        val distance: String?
    )

    /**
     * description of the event
     */
    data class Description(
        @SerializedName("content")
        val eventContent: String?,

        @SerializedName("deeplink")
        val eventDeeplink: String?
    )

    data class Time(
        @SerializedName("display")
        val display: String?
    )

    data class PurchasePrice(
        @SerializedName("price")
        val price: Price?,

        @SerializedName("button_title")
        val buttonTitle: String?
    )

    /**
     * value is declared as a non-null Double, so unlike prefix and postfix it has no null state.
     */
    data class Price(
        @SerializedName("prefix")
        val prefix: String?,

        @SerializedName("value")
        val value: Double,

        @SerializedName("postfix")
        val postfix: String?
    )
}
