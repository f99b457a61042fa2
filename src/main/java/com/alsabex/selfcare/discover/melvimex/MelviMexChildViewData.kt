/*
 * Holds the display state of one daily card, which can be written to a Parcel and rebuilt from it,
 * and converts a MelviMexItem into that state. writeToParcel and CREATOR must keep the same field
 * order. The today flag travels as an int and both enums travel by name. status is mutable because
 * the adapter flips it to UNLOCKED when today's card is tapped.
 */
package com.alsabex.selfcare.discover.melvimex

import android.os.Parcel
import android.os.Parcelable

import app.melvimex.MelviMexItem

import io.reactivex.functions.Function

class MelviMexChildViewData(var dataId: String?,
                             var dataCode: String?,
                             var header: String,
                             var subHeader: String,
                             var title: String,
                             var imgUrl: String,
                             var today: Boolean,
                             var status: Status,
                             var category: Category) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dataId)
        out.writeString(dataCode)
        out.writeString(header)
        out.writeString(subHeader)
        out.writeString(title)
        out.writeString(imgUrl)
        // today is written as 1 or 0, and reading treats any non-zero value as true.
        out.writeInt(if (today) 1 else 0)
        // Both enums are written by name and read back with valueOf, so the names must match on
        // both sides.
        out.writeString(status.name)
        out.writeString(category.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MelviMexChildViewData> {
            // Reads fields in exactly the order writeToParcel writes them. valueOf throws
            // IllegalArgumentException if a stored name matches no constant.
            override fun createFromParcel(`in`: Parcel) = MelviMexChildViewData(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    Status.valueOf(`in`.readString()),
                    Category.valueOf(`in`.readString()))

            override fun newArray(size: Int) = arrayOfNulls<MelviMexChildViewData>(size)
        }
    }

    enum class Status {
        LOCKED, UNLOCKED
    }

    enum class Category {
        GIVEAWAY, REWARD
    }

    class MelviMexChildViewDataMapper : Function<MelviMexItem, MelviMexChildViewData> {

        /**
         * Turns a MelviMexItem into a row model. isActive marks the item as today's card.
         */
        override fun apply(melviMex: MelviMexItem): MelviMexChildViewData {

            // A missing header or subHeader falls back to a fixed placeholder string.
            return MelviMexChildViewData(
                    melviMex.id,
                    melviMex.articleId,
                    melviMex.header ?: "ABCD",
                    melviMex.subHeader ?: "ABCD",
                    melviMex.title,
                    melviMex.image,
                    melviMex.isActive,
                    try {
                        // The status is upper-cased first, so "unlocked" maps to UNLOCKED. A null
                        // or unknown status fails valueOf and defaults to LOCKED.
                        Status.valueOf((melviMex.status?.toUpperCase() ?: "ABCD"))
                    } catch (e: IllegalArgumentException) {
                        Status.LOCKED
                    },
                    try {
                        // Category follows the same rule, but a missing or unknown value defaults
                        // to REWARD, which leaves the card's title disabled in the adapter.
                        Category.valueOf(melviMex.category?.toUpperCase() ?: "ABCD")
                    } catch (e: IllegalArgumentException) {
                        Category.REWARD
                    }
            )
        }
    }
}
