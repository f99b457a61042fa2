/*
 * Describes a gauge tile whose "data" object nests a gauge, a details button and an optional
 * background image. The gauge has a fill percentage, text and an optional tooltip, and the button
 * has a title, images and an action. Gson fills every level from the matching JSON object, and
 * several properties take names that differ from their keys.
 */
package app.tile

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class GaugeCard : CardBase() {
    @SerializedName("data") var data: Data? = null

    data class Data(
            @SerializedName("gauge") var gauge: Gauge,
            @SerializedName("detailsButton") var detailsButton: DetailsButton,
            @SerializedName("backgroundImage") var backgroundImage: String? = null
    ) {
        /**
         * The JSON keys "image" and "title" fill gaugeImage and gaugeTitle, and fillPercentage is
         * 0.0f unless the key supplies a value.
         */
        data class Gauge(
                @SerializedName("image") var gaugeImage: String? = null,
                @SerializedName("fillPercentage") var fillPercentage: Float = 0.0f,
                @SerializedName("title") var gaugeTitle: String? = null,
                @SerializedName("subtitle") var subtitle: String? = null,
                @SerializedName("description") var description: String? = null,
                @SerializedName("tooltip") var tooltip: Tooltip? = null
        ) {
            /**
             * The tooltip field itself may be absent, but when present its image and action are
             * declared non-null.
             */
            data class Tooltip(
                    @SerializedName("image") var tooltipImage: String,
                    @SerializedName("action") var action: Action
            )
        }

        /**
         * The key "image-right" needs SerializedName because it is not a valid Kotlin identifier
         * without backticks, and "title" fills detailsButtonTitle.
         */
        data class DetailsButton(
                @SerializedName("title") var detailsButtonTitle: String,
                @SerializedName("image") var detailsButtonImage: String? = null,
                @SerializedName("image-right") var detailsButtonImageRight: String? = null,
                @SerializedName("action") var action: Action
        )
    }
}
