/*
 * Gson request body carrying a billing address, with each address part sent under its snake_case
 * key. Every field is nullable except uuid, which callers must always supply. The token is sent in
 * the same body.
 */
package profile2

import com.google.gson.annotations.SerializedName

data class SetBillingAddressRequest(
    @SerializedName("hse_blk_tower") val blockTowerNumber: String?,
    @SerializedName("street_building_name") val streetBuildingName: String?,
    @SerializedName("floor_no") val floorNumber: String?,
    @SerializedName("unit_no") val unitNumber: String?,
    @SerializedName("zip_code") val postalCode: String?,
    @SerializedName("city") val cityName: String?,
    @SerializedName("district") val districtName: String?,
    @SerializedName("suburb") val suburb: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("token") val token: String?
)
