/*
 * Describes a guide step by its title, message and button string resources, plus the side its text
 * aligns to and a horizontal offset. Only DASHBOARD is defined. The enum is Parcelable by name:
 * writeToParcel stores the constant's name, and CREATOR resolves it back with valueOf. Renaming a
 * constant therefore breaks restoring parcels written under the old name.
 */
package com.alsabex.selfcare.v2.main.onboarding.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.main.onboarding.model.data.Aligment

//todo Remove
enum class OnBoardingGuide(
    @StringRes val titleRes: Int,
    @StringRes val msgRes: Int,
    @StringRes val btnTextRes: Int,
    val alignment: Aligment,
    val xOffset: Int
) : Parcelable {
    DASHBOARD(
        R.string.lbl_title_v2_onboarding_step1,
        R.string.lbl_msg_v2_onboarding_step1,
        R.string.onboarding_v2_next,
        Aligment.LEFT,
        0 // For DASHBOARD, keep offset 0
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingGuide> =
            object : Parcelable.Creator<OnBoardingGuide> {
                override fun createFromParcel(parcel: Parcel): OnBoardingGuide {
                    // Throws if the parcel holds null or a name that no constant has.
                    return OnBoardingGuide.valueOf(parcel.readString()!!)
                }

                // Returns an all-null array of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<OnBoardingGuide?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
