/*
 * Horizontal placement for a guide's text: left, center or right. Like OnBoardingGuide, it parcels
 * by constant name and is restored with valueOf.
 */
package com.alsabex.selfcare.v2.main.onboarding.model.data

import android.os.Parcel
import android.os.Parcelable

enum class Aligment : Parcelable {
    LEFT,
    CENTER,
    RIGHT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Aligment> = object : Parcelable.Creator<Aligment> {
            override fun createFromParcel(parcel: Parcel): Aligment {
                // A null or unknown name throws rather than falling back to a default constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Aligment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
