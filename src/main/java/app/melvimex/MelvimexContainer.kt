/*
 * Parcels an optional list of child view items. A 0 int stands for a null list; otherwise the
 * creator reads a length and rebuilds the children through their own CREATOR.
 */
package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import app.help2.IntlUtils
import app.telco.ParcelListWriter
import com.alsabex.selfcare.discover.melvimex.MelviMexChildViewData

data class MelvimexContainer(
    val melviMexItems: List<MelviMexChildViewData>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (melviMexItems == null) out.writeInt(0)
        else {
            // Each child writes itself after the helper's output, in list order, matching the
            // creator's read loop.
            ParcelListWriter.writeSizedIterator(out, 1, melviMexItems).forEach {
                (it as MelviMexChildViewData).writeToParcel(out, flags)
            }
        }
    }

    class MelviMexContainerCreator : Parcelable.Creator<MelvimexContainer> {
        override fun createFromParcel(`in`: Parcel): MelvimexContainer {
            val melviMexItems = if (`in`.readInt() == 0) null
            else {
                val len = `in`.readInt()
                val targetList = ArrayList<MelviMexChildViewData>(len)

                var j = 0
                // The helper fills targetList and returns the index to continue from, and reading
                // stops once that equals len, so a len of 0 gives an empty list.
                while (j != len) j = IntlUtils.addParcelItem(MelviMexChildViewData.CREATOR, `in`, targetList, j, 1)
                targetList
            }
            return MelvimexContainer(melviMexItems)
        }

        override fun newArray(size: Int): Array<MelvimexContainer?> =
            Array<MelvimexContainer?>(size) { null }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MelvimexContainer> = MelviMexContainerCreator()
    }
}
