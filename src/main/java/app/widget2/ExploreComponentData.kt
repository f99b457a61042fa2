package app.widget2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null, so icon and title must always be supplied.
 */
data class ExploreComponentData(
    @b_2("icon") val icon: String,
    @b_2("title") val title: String
)
