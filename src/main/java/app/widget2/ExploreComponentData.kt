/*
 * Gson-mapped icon and title of an explore component.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

data class ExploreComponentData(
    @SerializedName("icon") val icon: String,
    @SerializedName("title") val title: String
)
