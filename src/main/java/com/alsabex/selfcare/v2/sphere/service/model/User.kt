/*
 * Holds a user's profile as Gson decodes it. Every field is nullable, and address, email,
 * nationality, phone number, preferred name and gender can be changed after creation. Equality,
 * hashCode and toString cover all nine fields, so changing a var field changes the hash, and a
 * User changed while it is a key in a hash-based set or map can no longer be found there.
 * writeToParcel and UserCreator keep one fixed order: each nullable object or enum is preceded by
 * a 0/1 flag, while plain strings go through writeString and readString, which carry null
 * themselves.
 */
package com.alsabex.selfcare.v2.sphere.service.model

import android.os.Parcel
import android.os.Parcelable
import app.model2.PostalAddress
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("address")
    var address: PostalAddress?,

    @SerializedName("dob")
    val dob: String?,

    @SerializedName("email")
    var email: String?,

    @SerializedName("identity")
    val identity: Identity?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("nationality")
    var nationality: String?,

    @SerializedName("phone_number")
    private var phoneNumber: String?,

    @SerializedName("preferred_name")
    var preferredName: String?,

    @SerializedName("gender")
    var gender: Gender?,

    ) : Parcelable {

    /** The phone number, sent as "phone_number". */
    var phone: String?
        get() = phoneNumber
        set(value) { phoneNumber = value }

    /**
     * Gender is parcelled by constant name, not by key. EMPTY is a real constant and differs from
     * a null gender, which the parcel marks with flag 0.
     */
    enum class Gender(val key: String) {
        EMPTY(""),
        MALE("male"),
        FEMALE("female")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * phoneNumber is compared through the private field, so two users that differ only by phone
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (address != other.address) return false
        if (dob != other.dob) return false
        if (email != other.email) return false
        if (identity != other.identity) return false
        if (name != other.name) return false
        if (nationality != other.nationality) return false
        if (phoneNumber != other.phoneNumber) return false
        if (preferredName != other.preferredName) return false
        return gender == other.gender
    }

    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (dob?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (identity?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nationality?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (preferredName?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "User(address=$address, dob=$dob, email=$email, " +
                "identity=$identity, name=$name, nationality=$nationality, " +
                "phoneNumber=$phoneNumber, preferredName=$preferredName, gender=$gender)"
    }

    /**
     * Each 0/1 flag written here is read by UserCreator in the same position, so adding or moving
     * a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // address
        val address = this.address
        // address and gender are vars, so they are copied into locals to allow the smart cast
        // after the null check. identity is a val and needs no copy.
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }

        // writeString accepts null, so these nullable strings need no flag.
        dest.writeString(dob)
        dest.writeString(email)

        // identity
        if (identity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            identity.writeToParcel(dest, flags)
        }

        dest.writeString(name)
        dest.writeString(nationality)
        dest.writeString(phoneNumber)
        dest.writeString(preferredName)

        // gender
        val gender = this.gender
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(gender.name)
        }
    }

    class Identity(
        @SerializedName("number")
        val number: String?,

        @SerializedName("type")
        private val type: String?,

        ) : Parcelable {


        /**
         * Returns false for a null type or for "NRIC" or "11B" in any letter case, so "nric" is
         * rejected. Any other non-null string returns true.
         */
        fun isValidType(): Boolean {
            return type != null
                    && !type.equals("NRIC", ignoreCase = true)
                    && !type.equals("11B", ignoreCase = true)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Identity) return false

            if (number != other.number) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = number?.hashCode() ?: 0
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Identity(number=$number, type=$type)"
        }

        /**
         * Uses no flags: both strings may be null and writeString carries that, so IdentityCreator
         * simply reads them back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(number)
            dest.writeString(type)
        }

        class IdentityCreator : Parcelable.Creator<Identity> {
            override fun createFromParcel(parcel: Parcel): Identity {
                return Identity(
                    number = parcel.readString(),
                    type = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Identity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = IdentityCreator()
        }
    }

    class UserCreator : Parcelable.Creator<User> {
        /**
         * Reads in exactly the order writeToParcel wrote. Kotlin evaluates named arguments in the
         * order they are written, so each flag is read before the value it guards.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                // address
                address = if (parcel.readInt() == 0) null
                else PostalAddress.CREATOR.createFromParcel(parcel),

                dob = parcel.readString(),
                email = parcel.readString(),

                // identity
                identity = if (parcel.readInt() == 0) null
                else Identity.CREATOR.createFromParcel(parcel),

                name = parcel.readString(),
                nationality = parcel.readString(),
                phoneNumber = parcel.readString(),
                preferredName = parcel.readString(),

                // gender
                gender = if (parcel.readInt() == 0) null
                else Gender.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = UserCreator()
    }
}
