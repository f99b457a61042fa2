/*
 * Sealed parcelable base for rewards that keeps a type tag serialized under the "type" key.
 */
package app.rewards2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class Reward(

    @SerializedName(value = "type")
    private val type: String

) : Parcelable
