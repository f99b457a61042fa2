package requests

import com.google.gson.annotations.SerializedName

/**
 * Asks for one bill's file: the bill's date as yyyy-MM-dd (empty when unknown) and its id.
 */
data class BillFileRequestModel(
    @SerializedName("date")
    val date: String,
    @SerializedName("bill_id")
    val billId: String
)
