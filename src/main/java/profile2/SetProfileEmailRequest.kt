package profile2

import androidx.biometric.g_2
import com.google.gson.annotations.SerializedName

/**
 * When no uuid is passed, the default is computed each time a request is built, so two requests
 * made without one can carry different values.
 */
data class SetProfileEmailRequest @JvmOverloads constructor(
    @SerializedName("email") val email: String,
    @SerializedName("uuid") val uuid: Long = g_2.m()
)
