/*
 * Models a referral summary read by Gson, holding an edit flag, the referral code and its title,
 * display texts and a share button. All properties are nullable mutable vars without defaults, so
 * readers must handle null for each field.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral

import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValraRix(@SerializedName("summary") var summary: Summary?) : Serializable {

    data class Summary(@SerializedName("is_editable") var isEditable: Boolean?,
                       @SerializedName("referral_code") var referralCode: String?,
                       @SerializedName("referral_code_title") var referralCodeTitle: String?,
                       @SerializedName("referral_text") var referralText: String?,
                       @SerializedName("subtitle") var subtitle: String?,
                       @SerializedName("title") var title: String?,
                       @SerializedName("share_button") var shareButton: ShareButton?) : Serializable

    /**
     * Also used by ReferralShareCard.Summary for its "share_button" key.
     */
    data class ShareButton(@SerializedName("title") var title: String?, @SerializedName("action") var action: Action?) : Serializable
}
