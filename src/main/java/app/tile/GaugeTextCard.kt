/*
 * Holds a title, subtitle, description and a gauge, reusing GaugeCard's Gauge type so both cards
 * read the same "gauge" JSON shape.
 */
package app.tile

import com.google.gson.annotations.SerializedName

class GaugeTextCard : CardBase() {
    @SerializedName("data")
    var data: Data? = null

    data class Data(
            @SerializedName("title") var title: String,
            @SerializedName("subtitle") var subtitle: String,
            @SerializedName("description") var description: String,
            @SerializedName("gauge") var gauge: GaugeCard.Data.Gauge
    )
}
