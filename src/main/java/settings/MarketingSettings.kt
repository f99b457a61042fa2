/*
 * Gson model of marketing settings: a list of items, a button text block and a mutable
 * id-to-boolean map. Each item may carry its own toggle (id and value) and a list of sub-options
 * with their own toggles. buildSettingsMap flattens all present toggles into one new map keyed by
 * id, and withPopUpsValue returns a copy with one item's value replaced. Every nested class
 * defines value equality, hashing and text by hand over all its fields.
 */
package settings

import com.alsabex.api.gson.ApiExpose
import com.google.gson.annotations.SerializedName

/**
 * items and button come from JSON; settings is a separate mutable map that equality and hashing
 * include but buildSettingsMap never reads.
 */
class MarketingSettings(
    @SerializedName("list")
    val items: List<MarketingSettingsItem>,
    @SerializedName("button")
    val button: MarketingSettingsButton,
    @ApiExpose
    var settings: MutableMap<String, Boolean>
) {

    /**
     * Both fields are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException if the JSON lacked title or footer.
     */
    class MarketingSettingsButton {
        @SerializedName("title")
        lateinit var title: String
            private set

        @SerializedName("footer")
        lateinit var footer: String
            private set

        override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is MarketingSettingsButton -> false
                else -> title == other.title && footer == other.footer
            }

        override fun hashCode(): Int = title.hashCode().times(31).plus(footer.hashCode())

        override fun toString(): String = "MarketingSettingsButton(title=$title, footer=$footer)"
    }

    /**
     * Equality compares all five fields null-aware, and hashCode counts each null field as 0.
     */
    class MarketingSettingsItem(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("options")
        val options: List<MarketingSettingsOption>?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("value")
        val value: Boolean?,
    ) {

        /**
         * value defaults to false when the JSON omits it, while a missing id or title leaves the
         * lateinit unset and makes equals, hashCode or toString throw.
         */
        class MarketingSettingsOption {
            @SerializedName("title")
            lateinit var title: String
                private set

            @SerializedName("id")
            lateinit var id: String
                private set

            @SerializedName("value")
            var value: Boolean = false
                private set

            override fun equals(other: Any?): Boolean =
                when {
                    this === other -> true
                    other !is MarketingSettingsOption -> false
                    else -> title == other.title && id == other.id && value == other.value
                }

            override fun hashCode(): Int =
                title.hashCode().times(31).plus(id.hashCode()).times(31).plus(if (value) 1 else 0)

            override fun toString(): String =
                "MarketingSettingsOption(title=$title, id=$id, value=$value)"
        }

        override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is MarketingSettingsItem -> false
                else -> title == other.title &&
                        description == other.description &&
                        options == other.options &&
                        id == other.id &&
                        value == other.value
            }

        override fun hashCode(): Int =
            title.hashCode().times(31).plus(description.hashCode()).times(31)
                .plus(options?.hashCode() ?: 0).times(31).plus(id?.hashCode() ?: 0).times(31)
                .plus(value?.hashCode() ?: 0)

        override fun toString(): String =
            "MarketingSettingsItem(title=$title, description=$description, options=$options, id=$id, value=$value)"
    }

    /**
     * Returns a new map on each call; items are walked in order, each item's own toggle before its
     * options, so a later duplicate id overwrites an earlier one. Example: items [{id=a,
     * value=true, options=[{id=b, value=false}]}, {id=a, value=null}] give {a=true, b=false},
     * since the second item has no value.
     */
    fun buildSettingsMap(): MutableMap<String, Boolean> {
        val marketingSettingsMapId: MutableMap<String, Boolean> = mutableMapOf()
        items.forEach { item ->
            if (item.id != null && item.value != null) {
                marketingSettingsMapId[item.id] = item.value
            }
            item.options?.forEach { option ->
                marketingSettingsMapId[option.id] = option.value
            }
        }
        return marketingSettingsMapId
    }

    /**
     * Copies the item list and replaces only the first matching item, then returns at once; button
     * and settings are the same references as in this. With no match, this same instance is
     * returned.
     */
    fun withPopUpsValue(value: Boolean): MarketingSettings {
        val items = items.toMutableList()
        items.forEachIndexed { index, item ->
            if (item.id.orEmpty().contains("pop_ups")) {
                // Setting by index is not a structural change, so the ongoing forEachIndexed does
                // not fail.
                items[index] =
                    MarketingSettingsItem(
                        title = item.title,
                        description = item.description,
                        options = item.options,
                        id = item.id,
                        value = value
                    )
                return MarketingSettings(
                    items,
                    this@MarketingSettings.button,
                    this@MarketingSettings.settings
                )
            }
        }
        return this
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is MarketingSettings -> false
            else -> items == other.items &&
                    button == other.button &&
                    settings == other.settings
        }

    override fun hashCode(): Int = items.hashCode().times(31).plus(button.hashCode())
        .times(31).plus(settings.hashCode())

    /**
     * Labels differ from property names: items prints as list and settings as initialSetting.
     */
    override fun toString(): String =
        "MarketingSettings(list=$items, button=$button, initialSetting=$settings)"
}
