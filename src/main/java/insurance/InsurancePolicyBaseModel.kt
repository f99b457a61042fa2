/*
 * Holds a response code plus a data object that has no fields.
 */
package insurance

import com.google.gson.annotations.SerializedName

data class InsurancePolicyBaseModel(
    @SerializedName("code")
    var code: Int? = null,

    @SerializedName("data")
    var data: EmptyData? = null
) {
    class EmptyData
}
