/*
 * @JvmOverloads lets Java callers omit uuid, which then defaults to BonusLabelItem.freshId(),
 * evaluated on each construction.
 */
package profile2

import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import com.google.gson.annotations.SerializedName

data class SetProfileEmailRequest @JvmOverloads constructor(
    @SerializedName("email") val email: String,
    @SerializedName("uuid") val uuid: Long = BonusLabelItem.freshId()
)
