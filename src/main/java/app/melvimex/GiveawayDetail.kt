/*
 * Gson model of a giveaway's text fields and button label; every field is nullable and stays null
 * when its JSON key is absent.
 */
package app.melvimex

import com.google.gson.annotations.SerializedName

data class GiveawayDetail(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button_label")
    val buttonLabel: String? = null
)
