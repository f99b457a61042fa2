/*
 * Carries one coverage report as a list item of kind 1, and makes it Parcelable so it can travel
 * in a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so both must change together. The nullable coverage state is
 * sent as an int flag, followed by its enum name when it is present.
 */
package insurance3

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.noncircles.ui.insurance.converter.InsuranceDataModelConverter

data class InsuranceCoverageReport(
    private val id: String,
    val deviceName: String?,
    val insuranceStatus: String?,
    val insurancePartnerId: String?,
    val stateDescription: String?,
    val expiryDate: String?,
    val coverageStatus: InsuranceDataModelConverter.InsuranceCoverageState?,
    val partnerUrl: String?
): InsuranceItem(), Parcelable {
    override fun getId(): String {
        return id
    }
    override fun getKind(): Int {

        // Kind 1 marks a coverage report, while InsurancePartner uses 0.
        return 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(deviceName)
        dest.writeString(insuranceStatus)
        dest.writeString(insurancePartnerId)
        dest.writeString(stateDescription)
        dest.writeString(expiryDate)
        // Flag 0 alone means null, and flag 1 is followed by the constant's name.
        if (coverageStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(coverageStatus.name)
        }
        dest.writeString(partnerUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<InsuranceCoverageReport> {
            override fun createFromParcel(source: Parcel): InsuranceCoverageReport {
                // The id is always written as a non-null string, so this !! holds for parcels
                // produced by writeToParcel.
                val id = source.readString()!!
                val deviceName = source.readString()
                val insuranceStatus = source.readString()
                val insurancePartnerId = source.readString()
                val stateDescription = source.readString()
                val expiryDate = source.readString()
                val coverageStatusValue = source.readInt()
                // valueOf throws if the read name matches no constant of the enum.
                val coverageStatus = if (coverageStatusValue == 0) null else InsuranceDataModelConverter.InsuranceCoverageState.valueOf(source.readString()!!)
                val partnerUrl = source.readString()
                return InsuranceCoverageReport(id, deviceName, insuranceStatus, insurancePartnerId, stateDescription, expiryDate, coverageStatus, partnerUrl)
            }

            override fun newArray(size: Int): Array<InsuranceCoverageReport?> {
                return arrayOfNulls(size)
            }

        }
    }
}
