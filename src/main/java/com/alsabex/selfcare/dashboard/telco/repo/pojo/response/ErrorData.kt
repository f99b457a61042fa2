/*
 * Holds an error payload that Gson reads from JSON: a title, a subtitle and an optional action.
 * The action nests down through data, overlay screen and screen action to a deeplink link. Every
 * field is nullable, so a key missing from the JSON leaves null at that level.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorData(
    @SerializedName("action")
    val action:Action?,

    @SerializedName("description")
    val subtitle:String?,

    @SerializedName("title")
    val title:String?


):Serializable{
    data class Action(
        @SerializedName("data")
        val actionData: Data?,

        @SerializedName("type")
        val type:String?

    ):Serializable

    data class Data(
        @SerializedName("overlay_screen")
        val overlayScreen:OverlayScreen?

    ):Serializable

    /**
     * The dismissible flag comes in as text, not a boolean, so any check on it works on the raw
     * string.
     */
    data class OverlayScreen(
        @SerializedName("action")
        val action:ScreenAction?,

        @SerializedName("dismissible")
        val dismissible:String?,

        @SerializedName("image_url")
        val imageUrl:String?
    ):Serializable

    data class ScreenAction(
        @SerializedName("type")
        val type:String?,

        @SerializedName("data")
        val data:ScreenData?

    ):Serializable

    data class ScreenData(
        @SerializedName("deeplink")
        val deeplink:Deeplink?

    ):Serializable

    data class Deeplink(
        @SerializedName("link")
        val url:String?
    ):Serializable
}
