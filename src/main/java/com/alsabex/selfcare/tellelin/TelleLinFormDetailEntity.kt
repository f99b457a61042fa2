package com.alsabex.selfcare.tellelin

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A dream plan form as the form service gives it: its title, text and questions. */
@Parcelize
data class TelleLinFormDetailEntity(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: Data? = null
) : Parcelable {

    @Parcelize
    data class Data(
        @SerializedName("id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("questions") val questions: List<Question>?
    ) : Parcelable

    /** One question of a form; the answer is sent under its id. */
    @Parcelize
    data class Question(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?
    ) : Parcelable
}

/** Reply of a form-service look-up: the id of the category or form found. */
data class TelleLinIdResponse(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: Data? = null
) {
    data class Data(@SerializedName("id") val id: String?)
}

/** Whether the user may subscribe with the form, and why not when not. */
data class TelleLinEligibility(
    @SerializedName("eligible") val eligible: Boolean = false,
    @SerializedName("message") val message: String? = null
)
