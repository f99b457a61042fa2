/*
 * A tile component that holds one loyalty challenge's data. Gson reads it from JSON using the
 * SerializedName keys, and it travels between Android components as a Parcelable. The outer object
 * writes a placeholder int and then its nested Data, or null when data was never set. Its CREATOR
 * reads these back in the same order and leaves data unset if null comes back. Data writes its
 * fields in a fixed order, with status stored by enum name and pulse as 0 or 1. Status JSON
 * strings go through a read-only type adapter that throws on any unknown value.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.model.component

import app.analytics3.AnalyticsHolder
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.rewards2.Reward
import app.tile2.TileComponent

class LoyaltyProgress : TileComponent(type = "tile-progress-tracker") {

    data class Data(
            @SerializedName("id") val challengeId: String,
            @SerializedName("tileImage") val tileImage: String,
            @SerializedName("title") val title: String,
            @SerializedName("description") val description: String?,
            @SerializedName("rewardImage") val rewardImage: String,
            @SerializedName("rewardText") val rewardText: String,
            @SerializedName("progressionText") val progressionText: String,
            @SerializedName("progressionValue") val progressionValue: Int,
            @SerializedName("status") val status: Status,
            @SerializedName("reward") val reward: Reward,
            @SerializedName("infoIconImageURL") val infoIcon: String?,
            @SerializedName("pulse") val pulse: Boolean
    ) : AnalyticsHolder(), Parcelable {

        /**
         * The write order here must match the constructor argument order in createFromParcel
         * exactly, so adding or moving a field means changing both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(challengeId)
            parcel.writeString(tileImage)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(rewardImage)
            parcel.writeString(rewardText)
            parcel.writeString(progressionText)
            parcel.writeInt(progressionValue)
            // Status is stored by its enum name, for example "InProgress", not by its JSON key
            // "INPROGRESS", because Status.valueOf reads it back by name.
            parcel.writeString(status.name)
            parcel.writeParcelable(reward, flags)
            parcel.writeString(infoIcon)
            parcel.writeInt(if (pulse) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Each non-null field is asserted with !!, so a null read for any of them throws
                // NullPointerException. Only description and infoIcon may come back null.
                return Data(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        Status.valueOf(parcel.readString()!!),
                        parcel.readParcelable<Reward>(Reward::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This stays unset until Gson or createFromParcel assigns it. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("data") lateinit var data: Data

    /**
     * A placeholder int is written first, followed by data when it has been set.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        // The isInitialized check keeps an unset component from throwing on write. Null is written
        // instead, and createFromParcel skips the assignment in that case.
        parcel.writeParcelable(if (::data.isInitialized) data else null, flags)
    }

    override fun describeContents(): Int = 0

    enum class Status(val key: String) {
        /**
         * Enum names and JSON keys differ, so Unclaimed maps to "CLAIMABLE".
         */
        Claimed("CLAIMED"), Unclaimed("CLAIMABLE"), InProgress("INPROGRESS");

        companion object {
            /**
             * This adapter only reads. Writing a Status through it throws
             * UnsupportedOperationException. Keys are compared exactly, so a lowercase "claimed"
             * ends in JsonParseException.
             */
            fun newTypeAdpter(): TypeAdapter<Status> = object : TypeAdapter<Status>() {
                override fun write(out: JsonWriter, value: Status?) {
                    throw UnsupportedOperationException()
                }

                override fun read(`in`: JsonReader): Status {
                    if (!`in`.hasNext()) throw JsonParseException("Status must not be null!")
                    val status = `in`.nextString()
                    return when {
                        status == Claimed.key -> Claimed
                        status == Unclaimed.key -> Unclaimed
                        status == InProgress.key -> InProgress
                        else -> throw JsonParseException("$status is not a valid status!")
                    }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgress> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgress {
            // The placeholder int written by writeToParcel is read and discarded so the next read
            // starts at the Data parcelable.
            parcel.readInt()
            val progress = LoyaltyProgress()
            // If null was written, data stays unset rather than being assigned.
            parcel.readParcelable<Data>(Data::class.java.classLoader)?.let { progress.data = it }
            return progress
        }

        override fun newArray(size: Int): Array<LoyaltyProgress?> {
            return arrayOfNulls(size)
        }
    }
}
