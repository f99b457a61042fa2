/*
 * Models a challenge progress card parsed by Gson, whose data can also travel through an Android
 * Parcel. writeToParcel and ProgressDataCreator must keep one field order: the seven strings, then
 * progressionValue, then status by constant name, then the reward.
 */
package com.alsabex.selfcare.v2.quiltV2.repo.model.components

import android.os.Parcel
import android.os.Parcelable
import app.rewards2.Reward
import com.google.gson.annotations.SerializedName
import app.tile.CardBase
import com.alsabex.api.model.common.Action

class TileProgressTracker : CardBase() {
    @JvmField
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("action")
    var action: Action? = null
        private set

    data class Data(
        @SerializedName("id")
        val challengeId: String,
        @SerializedName("tileImage")
        val tileImage: String?,
        @SerializedName("title")
        val title: String,
        @SerializedName(value = "rewardImage")
        val rewardImage: String?,
        @SerializedName(value = "rewardText")
        val rewardText: String?,
        @SerializedName("progressionText")
        val progressionText: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("progressionValue")
        val progressionValue: Int,
        @SerializedName("status")
        val status: Status,
        @SerializedName("reward")
        val reward: Reward?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes fields in constructor order, and createFromParcel reads them back in that same
         * order, so adding or reordering a field needs matching changes in both.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(challengeId)
            out.writeString(tileImage)
            out.writeString(title)
            out.writeString(rewardImage)
            out.writeString(rewardText)
            out.writeString(progressionText)
            out.writeString(description)
            out.writeInt(progressionValue)
            // Stores the constant name, not the JSON value: CLAIMABLE parses to Unclaimed, which
            // is written as "Unclaimed" and restored by Status.valueOf.
            out.writeString(status.name)
            out.writeParcelable(reward,flags)
        }

        class ProgressDataCreator : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // challengeId and title are read with !!, so a null string in those positions
                // throws, and an unknown status name makes valueOf throw.
                return Data(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(), Status.valueOf(parcel.readString()!!),
                    parcel.readParcelable(Data::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }

        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = ProgressDataCreator()
        }
    }

    enum class Status {
        @SerializedName("CLAIMED")
        Claimed,

        @SerializedName("CLAIMABLE")
        Unclaimed,

        @SerializedName("INPROGRESS")
        InProgress
    }
}
