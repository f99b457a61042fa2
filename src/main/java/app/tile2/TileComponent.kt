package app.tile2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Base for tile components. The type string is serialized under "type" and each subclass fixes its
 * own value.
 */
abstract class TileComponent(@SerializedName("type") private val type: String?) : Parcelable {
    /** The call-to-action key the server gives a tile (for example "PLAN_RENEWAL_ORDER_SUMMARY"); null when absent. */
    @SerializedName("cta") val cta: String? = null
}
