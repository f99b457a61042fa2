/*
 * Parcelable Gson model of a user's contact details, where first name, last name, email and phone
 * may each be null.
 */
package app.booking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDetails(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone_no")
    val phoneNo: String?
) : Parcelable
