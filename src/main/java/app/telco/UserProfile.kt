/*
 * Holds a user profile parsed from JSON with Gson and passed between Android components as a
 * Parcelable. writeToParcel and the CREATOR's createFromParcel must handle the sixteen fields in
 * the same order, with the same presence flags. equals, hashCode and toString cover every field.
 * getIsdCode and getPhoneNo fall back to the nested TelcoInfo and throw when neither source has a
 * value.
 */
package app.telco

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.login.model.DeviceMeta

/**
 * Parcelable profile whose fields are bound to the JSON keys given in each SerializedName annotation; every
 * field except telcoUser may be absent and stays null.
 */
class UserProfile(@field:SerializedName("external_id") private val externalId: String? = null, @field:SerializedName("first_name") private val firstName: String? = null, @field:SerializedName("last_name") private val lastName: String? = null, @field:SerializedName("email") @get:JvmName("emailValue") val email: String? = null, @field:SerializedName("phone_no") private val phoneNo: String? = null, @field:SerializedName("image_url") private val imageUrl: String? = null, @field:SerializedName("isd_code") private val isdCode: String? = null, @field:SerializedName("user_type") private val userType: String? = null, @field:SerializedName("source") private val source: String? = null, @field:SerializedName("telco_info") @get:JvmName("telcoInfoValue") val telcoInfo: TelcoInfo? = null, @field:SerializedName("email_confirmed") private val emailConfirmed: Boolean? = null, @field:SerializedName("phone_confirmed") private val phoneConfirmed: Boolean? = null, @field:SerializedName("created_at") private val createdAt: Long? = null, @field:SerializedName("updated_at") private val updatedAt: Long? = null, @field:SerializedName("devices") private val devices: List<DeviceMeta>? = null, @field:SerializedName("telco_user") private val telcoUser: Boolean = false) : Parcelable {

    /**
     * Explicit getter; the email property's own getter is renamed to emailValue with JvmName, so
     * the two do not clash on the JVM signature getEmail.
     */
    fun getEmail(): String? {
        return this.email
    }

    fun getExternalId(): String? {
        return this.externalId
    }

    fun getFirstName(): String? {
        return this.firstName
    }

    fun getLastName(): String? {
        return this.lastName
    }

    /**
     * Same pattern as getEmail: the property getter is renamed to telcoInfoValue so this method
     * can keep the name getTelcoInfo.
     */
    fun getTelcoInfo(): TelcoInfo? {
        return this.telcoInfo
    }

    fun getUserType(): String? {
        return this.userType
    }

    fun getEmailConfirmed(): Boolean? {
        return this.emailConfirmed
    }

    /**
     * Never null: when the JSON omits telco_user, the Kotlin default is false, but only if the
     * constructor runs.
     */
    fun isTelcoUser(): Boolean {
        return this.telcoUser
    }

    /**
     * The profile's own isd_code wins; if it is null, the value comes from telcoInfo, and if that
     * is also null or absent, the call throws instead of returning null. Example: isdCode null
     * with telcoInfo.isdCode "65" returns "65".
     */
    fun getIsdCode(): String {
        val isdCode = this.isdCode ?: this.telcoInfo?.isdCode
        return isdCode ?: throw IllegalStateException("No ISD code returned by service")
    }

    /**
     * Same fallback order as getIsdCode: the profile's phone_no, then telcoInfo's phoneNo, else
     * IllegalStateException, so callers get a non-null String or an exception.
     */
    fun getPhoneNo(): String {
        return this.phoneNo ?: this.telcoInfo?.phoneNo ?: throw IllegalStateException("No Phone number returned by service")
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all sixteen fields. Nested telcoInfo and the devices list are compared
     * with their own equals, and two null fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserProfile) {
            return false
        }
        if (this.externalId != other.externalId) {
            return false
        }
        if (this.firstName != other.firstName) {
            return false
        }
        if (this.lastName != other.lastName) {
            return false
        }
        if (this.email != other.email) {
            return false
        }
        if (this.phoneNo != other.phoneNo) {
            return false
        }
        if (this.imageUrl != other.imageUrl) {
            return false
        }
        if (this.isdCode != other.isdCode) {
            return false
        }
        if (this.userType != other.userType) {
            return false
        }
        if (this.source != other.source) {
            return false
        }
        if (this.telcoInfo != other.telcoInfo) {
            return false
        }
        if (this.emailConfirmed != other.emailConfirmed) {
            return false
        }
        if (this.phoneConfirmed != other.phoneConfirmed) {
            return false
        }
        if (this.createdAt != other.createdAt) {
            return false
        }
        if (this.updatedAt != other.updatedAt) {
            return false
        }
        if (this.devices != other.devices) {
            return false
        }
        if (this.telcoUser != other.telcoUser) {
            return false
        }
        return true
    }

    /**
     * Folds each field's hash in declaration order as h * 31 + fieldHash, with null counted as 0;
     * Int overflow simply wraps. Example: all fields null and telcoUser true gives 0 * 31 + 1 = 1.
     */
    override fun hashCode(): Int {
        var hashCode: Int = (((((((((((((((this.externalId?.hashCode() ?: 0) * 31 + (this.firstName?.hashCode() ?: 0)) * 31 + (this.lastName?.hashCode() ?: 0)) * 31 + (this.email?.hashCode() ?: 0)) * 31 + (this.phoneNo?.hashCode() ?: 0)) * 31 + (this.imageUrl?.hashCode() ?: 0)) * 31 + (this.isdCode?.hashCode() ?: 0)) * 31 + (this.userType?.hashCode() ?: 0)) * 31 + (this.source?.hashCode() ?: 0)) * 31 + (this.telcoInfo?.hashCode() ?: 0)) * 31 + (this.emailConfirmed?.hashCode() ?: 0)) * 31 + (this.phoneConfirmed?.hashCode() ?: 0)) * 31 + (this.createdAt?.hashCode() ?: 0)) * 31 + (this.updatedAt?.hashCode() ?: 0)) * 31 + (this.devices?.hashCode() ?: 0)) * 31
        return hashCode + (if (this.telcoUser) 1 else 0)
    }

    /**
     * Labels differ from the field names (extId, imgUrl, isEmailConfirmed, deviceMetas), and the
     * text includes email, phone number and names.
     */
    override fun toString(): String {
        return StringBuilder("UserProfile(extId=").append(this.externalId).append(", firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", email=").append(this.email).append(", phoneNo=").append(this.phoneNo).append(", imgUrl=").append(this.imageUrl).append(", isdCode=").append(this.isdCode).append(", userType=").append(this.userType).append(", source=").append(this.source).append(", telcoInfo=").append(this.telcoInfo).append(", isEmailConfirmed=").append(this.emailConfirmed).append(", isPhoneConfirmed=").append(this.phoneConfirmed).append(", createdAt=").append(this.createdAt).append(", updatedAt=").append(this.updatedAt).append(", deviceMetas=").append(this.devices).append(", isTelcoUser=").append(this.telcoUser).append(')').toString()
    }

    /**
     * The order here is the wire format read back by createFromParcel. The nine strings are
     * written directly, since writeString accepts null. Every nullable non-string field is
     * preceded by an int flag: 0 means null with nothing following, and 1 means the value follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.externalId)
        out.writeString(this.firstName)
        out.writeString(this.lastName)
        out.writeString(this.email)
        out.writeString(this.phoneNo)
        out.writeString(this.imageUrl)
        out.writeString(this.isdCode)
        out.writeString(this.userType)
        out.writeString(this.source)
        if (this.telcoInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // TelcoInfo writes its fields inline with no class name, so the reader must call
            // TelcoInfo.CREATOR directly after seeing flag 1.
            this.telcoInfo.writeToParcel(out, flags)
        }
        if (this.emailConfirmed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean takes two ints when present. Example: emailConfirmed false writes 1 then
            // 0; null writes only 0.
            out.writeInt(if (this.emailConfirmed) 1 else 0)
        }
        if (this.phoneConfirmed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.phoneConfirmed) 1 else 0)
        }
        if (this.createdAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.createdAt)
        }
        if (this.updatedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.updatedAt)
        }
        if (this.devices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many DeviceMeta entries
            // to read back.
            out.writeInt(this.devices.size)
            for (deviceMeta in this.devices) {
                deviceMeta.writeToParcel(out, flags)
            }
        }
        // telcoUser is non-nullable, so it is written with no presence flag, as 1 or 0.
        out.writeInt(if (this.telcoUser) 1 else 0)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            // Reads fields in exactly the order writeToParcel wrote them; any change to one side
            // must be mirrored here, or every later read is shifted.
            override fun createFromParcel(source: Parcel): UserProfile {
                var readString2 = source.readString()
                val readString3: String? = source.readString()
                val readString4: String? = source.readString()
                val readString5: String? = source.readString()
                val readString6: String? = source.readString()
                val readString7: String? = source.readString()
                val readString8: String? = source.readString()
                val readString9: String? = source.readString()
                val readString10 = source.readString()
                // Each readInt here consumes the presence flag. Only when it is non-zero is the
                // value itself read, matching the flag-then-value pairs written above.
                val telcoInfo = if (source.readInt() == 0) null else TelcoInfo.CREATOR.createFromParcel(source)
                val emailConfirmed = if (source.readInt() == 0) null else source.readInt() != 0
                val phoneConfirmed = if (source.readInt() == 0) null else source.readInt() != 0
                val createdAt = if (source.readInt() == 0) null else source.readLong()
                val updatedAt = if (source.readInt() == 0) null else source.readLong()
                val deviceMetas: ArrayList<DeviceMeta>? = if (source.readInt() == 0) {
                    null
                } else {
                    // Element count written by writeToParcel; it is also used as the list's
                    // initial capacity.
                    val int = source.readInt()
                    val arrayList = ArrayList<DeviceMeta>(int)
                    for (i in 0 until int) {
                        arrayList.add(DeviceMeta.CREATOR.createFromParcel(source))
                    }
                    arrayList
                }

                // The final source.readInt() in the argument list is the telcoUser int, the last
                // value written; it is read after all earlier fields because those are already
                // held in locals.
                val userProfile = UserProfile(
                        readString2,
                        readString3,
                        readString4,
                        readString5,
                        readString6,
                        readString7,
                        readString8,
                        readString9,
                        readString10,
                        telcoInfo,
                        emailConfirmed,
                        phoneConfirmed,
                        createdAt,
                        updatedAt,
                        deviceMetas,
                        source.readInt() != 0)

                return userProfile
            }
            // Required by Parcelable.Creator for building arrays of this type; every slot starts
            // as null.
            override fun newArray(size: Int): Array<UserProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
