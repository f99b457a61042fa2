/*
 * Parcelable Gson model of a seat offer: an image URL and a list of reserved sets, each holding
 * seats identified by inventory id, row alias and seat alias.
 */
package app.booking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatOfferResponse(
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("sets_reserved_list")
    val setsReservedList: List<ReservedSet>,
    /** True when the seats offered still need the user to choose among them. */
    @SerializedName("need_user_input")
    val isNeedUserInput: Boolean = false
) : Parcelable {
    /**
     * A single reserved set, read from the JSON field sets_reserved into a list of seats.
     */
    @Parcelize
    data class ReservedSet(
        @SerializedName("sets_reserved")
        val seatsReservedList: List<Reserved>
    ) : Parcelable {
        @Parcelize
        data class Reserved(
            @SerializedName("inventory_id")
            val inventoryId: String,
            @SerializedName("seat_row_alias")
            val seatRowAlias: String,
            @SerializedName("seat_alias")
            val seatAlias: String
        ) : Parcelable
    }
}
