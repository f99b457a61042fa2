/*
 * Bundles the insurance summary fields, including an optional image Uri, into a Parcelable.
 * writeToParcel writes the ten values in declaration order, and CREATOR reads them back by
 * position in that same order. Adding, removing or reordering a field therefore needs matching
 * changes in both.
 */
package insurance3

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class InsuranceSummaryData(
    val deviceInfo: String,
    val validDate: String,
    val amount: String,
    val productTerms: String,
    val policyTerms: String,
    val policyDeclaration: String,
    val imeiImageUri: Uri?,
    val id: String,
    var mailId: String,
    var nric: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsuranceSummaryData> {
            override fun createFromParcel(source: Parcel): InsuranceSummaryData {
                // Every string is read with !!, so a parcel holding a null string throws here, and
                // only the Uri may be null.
                return InsuranceSummaryData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable(InsuranceSummaryData::class.java.classLoader),
                        source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InsuranceSummaryData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceInfo)
        dest.writeString(validDate)
        dest.writeString(amount)
        dest.writeString(productTerms)
        dest.writeString(policyTerms)
        dest.writeString(policyDeclaration)
        // The Uri is written as a nested Parcelable and read back with this class's class loader.
        dest.writeParcelable(imeiImageUri, flags)
        dest.writeString(id)
        dest.writeString(mailId)
        dest.writeString(nric)
    }
}
