/*
 * Carries one onboarding guide with its x, y and radius and a mutable wasShown flag, and flattens
 * it into a Parcel and back so it can pass between Android components.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.v2.main.onboarding.data.OnBoardingGuide

data class OnBoardingGuideItem (
    val guide: OnBoardingGuide,
    val x: Float,
    val y: Float,
    val radius: Float,
    var wasShown: Boolean
): Parcelable {
    /**
     * The write order must match createFromParcel: guide, then x, y and radius, then wasShown as 1
     * or 0.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        guide.writeToParcel(p, flags)
        p.writeFloat(x)
        p.writeFloat(y)
        p.writeFloat(radius)
        p.writeInt(if (wasShown) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OnBoardingGuideItem> {
        override fun createFromParcel(p: Parcel): OnBoardingGuideItem {
            return OnBoardingGuideItem(OnBoardingGuide.CREATOR.createFromParcel(p), p.readFloat(), p.readFloat(), p.readFloat(), p.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OnBoardingGuideItem?> {
            return arrayOfNulls(size)
        }
    }
}
