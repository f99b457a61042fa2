/*
 * Holds a list of insurance policies that Gson decodes from JSON using the SerializedName keys,
 * and lets the whole tree be passed between Android components in a Parcel. Each level writes its
 * fields in a fixed order, and its Parcel constructor reads them back in exactly that order, so a
 * type's writeToParcel and its constructor must always change together. A nullable number or
 * boolean is written as a presence flag (0 for null, 1 for present) followed by the value. A
 * nullable list is written as a flag, a count, then each element. The outer model writes its
 * PolicyData, which writes each Policy, which writes each Coverage, all inline in one stream.
 */
package insurance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InsurancePoliciesModel(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val data: PolicyData?
) : Parcelable {

    data class PolicyData(
        @SerializedName("policies")
        val policies: List<Policy>?
    ) : Parcelable {
        /**
         * productDeclaration is filled from the JSON key policy_declaration, so the Kotlin name
         * and the wire key differ here.
         */
        data class Policy(

            @SerializedName("coverages")
            val coverages: List<Coverage>?,
            @SerializedName("disclaimer")
            val disclaimer: String?,
            @SerializedName("duration")
            val duration: String?,
            @SerializedName("enable")
            val enable: Boolean?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("price")
            val price: Int?,
            @SerializedName("price_postfix")
            val pricePostfix: String?,
            @SerializedName("price_prefix")
            val pricePrefix: String?,
            @SerializedName("substitle")
            val substitle: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("policy_declaration")
            val productDeclaration: String?,
            @SerializedName("product_terms")
            val productTerms: String?,
            @SerializedName("expire_date")
            val expireDate: String?,
            @SerializedName("policy_terms")
            val policyTerms: String?
        ) : Parcelable {
            /**
             * Reads values in the same order that writeToParcel below writes them. One missing or
             * extra read shifts every later field, including the following Policy records in the
             * same parcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt().let {
                    // A zero flag means coverages was null when written. No count follows in that
                    // case, so the count must not be read.
                    if (it == 0) {
                        null
                    } else {
                        val coverages: MutableList<Coverage> = mutableListOf()
                        // The count is the size written by writeToParcel. Each Coverage consumes
                        // its own eight fields from the shared parcel, so a count of 2 reads two
                        // full Coverage records in sequence before disclaimer.
                        repeat(parcel.readInt()) {
                            coverages.add(Coverage.createFromParcel(parcel))
                        }
                        coverages
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )


            data class Coverage(
                @SerializedName("created_at")
                val createdAt: String?,
                @SerializedName("disclaimer")
                val disclaimer: String?,
                @SerializedName("enable")
                val enable: Boolean?,
                @SerializedName("id")
                val id: Int?,
                @SerializedName("policy_id")
                val policyId: Int?,
                @SerializedName("substitle")
                val substitle: String?,
                @SerializedName("title")
                val title: String?,
                @SerializedName("updated_at")
                val updatedAt: String?
            ) : Parcelable {
                // The order is createdAt, disclaimer, enable, id, policyId, substitle, title,
                // updatedAt, matching Coverage.writeToParcel field for field.
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                ) {
                }

                // Returns 0 because no field holds a file descriptor.
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    with(parcel) {
                        writeString(createdAt)
                        writeString(disclaimer)
                        // For example, true is written as 1,1, false as 1,0, and null as a single
                        // 0. The constructor reads the flag first and reads the value only when
                        // the flag is non-zero.
                        if (enable == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(if (enable) 1 else 0)
                        }
                        // id and policyId use the same flag-then-value pattern, so a null is
                        // distinguishable from a real 0.
                        if (id == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(id)
                        }
                        if (policyId == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(policyId)
                        }
                        writeString(substitle)
                        writeString(title)
                        writeString(updatedAt)
                    }
                }

                // Policy's Parcel constructor calls createFromParcel directly for each coverage.
                // Android also finds this object through the field name CREATOR.
                companion object CREATOR : Parcelable.Creator<Coverage> {
                    override fun createFromParcel(parcel: Parcel): Coverage {
                        return Coverage(parcel)
                    }

                    override fun newArray(size: Int): Array<Coverage?> {
                        return arrayOfNulls(size)
                    }
                }


            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Coverages are written inline through their own writeToParcel rather than
             * writeParcelable, so no class name enters the stream and the reader must already know
             * the element type.
             */
            override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
                with(parcel) {
                    if (coverages == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(coverages.size)
                        // Elements are written in list order, and the constructor appends them in
                        // that same order, so the list order survives the round trip.
                        val wlist = coverages.iterator()
                        while (wlist.hasNext()) {
                            wlist.next().writeToParcel(this, parcelableFlags)
                        }
                    }

                    writeString(disclaimer)
                    writeString(duration)

                    if (enable == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (enable) 1 else 0)
                    }

                    if (id == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(id)
                    }
                    writeString(name)
                    // price uses the flag-then-value pattern, so a null price and a price of 0
                    // stay distinct after reading.
                    if (price == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(price)
                    }
                    // The trailing strings must stay in this exact order to match the last eight
                    // readString calls in the constructor.
                    writeString(pricePostfix)
                    writeString(pricePrefix)
                    writeString(substitle)
                    writeString(title)
                    writeString(productDeclaration)
                    writeString(productTerms)
                    writeString(expireDate)
                    writeString(policyTerms)

                }
            }

            /**
             * PolicyData's Parcel constructor uses createFromParcel to read each policy from the
             * shared stream.
             */
            companion object CREATOR : Parcelable.Creator<Policy> {
                override fun createFromParcel(parcel: Parcel): Policy {
                    return Policy(parcel)
                }

                override fun newArray(size: Int): Array<Policy?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An empty list writes 1,0 and reads back as an empty list, while null writes a single 0
         * and reads back as null.
         */
        override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
            with(parcel) {
                if (policies == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(policies.size)
                    val wlist = policies.iterator()
                    while (wlist.hasNext()) {
                        wlist.next().writeToParcel(this, parcelableFlags)
                    }
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PolicyData> {
            override fun createFromParcel(parcel: Parcel): PolicyData {
                return PolicyData(parcel)
            }

            override fun newArray(size: Int): Array<PolicyData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the flag and, when it is non-zero, the count. It then reads that many Policy
         * records, each of which in turn reads its coverages.
         */
        constructor(parcel: Parcel) : this(
            with(parcel) {
                readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        val policies: MutableList<Policy> = mutableListOf()
                        repeat(readInt()) {
                            policies.add(Policy.createFromParcel(parcel))
                        }
                        policies
                    }
                }

            }

        )
    }

    /**
     * The outer constructor calls PolicyData.createFromParcel directly, and this object also
     * serves as the Parcelable creator for the top-level model.
     */
    companion object CREATOR : Parcelable.Creator<InsurancePoliciesModel> {
        override fun createFromParcel(parcel: Parcel): InsurancePoliciesModel {
            return InsurancePoliciesModel(parcel)
        }

        override fun newArray(size: Int): Array<InsurancePoliciesModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads code as flag then value, then a data flag. Only when that flag is non-zero are the
     * PolicyData contents read inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else PolicyData.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, code 200 with null data writes 1,200,0, while a non-null data writes 1 followed
     * by its policies' encoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(code)
            }
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(
                    parcel,
                    flags
                )
            }
        }
    }
}
