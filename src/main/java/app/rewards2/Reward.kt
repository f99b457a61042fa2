package app.rewards2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

/**
 * Base for reward kinds; each subclass fixes the serialized type tag.
 */
@Parcelize
sealed class Reward(

    @JsonName(value = "type")
    private val type: String

) : Parcelable
