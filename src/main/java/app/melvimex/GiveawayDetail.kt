package app.melvimex

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so a payload missing any key still builds an instance.
 */
data class GiveawayDetail(
    @b_2("id")
    val id: String? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("subtitle")
    val subtitle: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("button_label")
    val buttonLabel: String? = null
)
