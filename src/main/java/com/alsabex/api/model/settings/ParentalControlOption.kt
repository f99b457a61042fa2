/*
 * Models a settings option read by Gson: its type, a list of selectable items and the id of the
 * selected item. Each item carries optional text, help info, a pending flag and product metadata.
 * Every class here is Parcelable. Each writeToParcel writes its fields in the exact order its
 * creator reads them back, and nested objects are written inline by the child's writeToParcel and
 * rebuilt by the child's CREATOR. A nullable nested object or Boolean is preceded by an int
 * marker, 0 for null and 1 for present, so the reader knows whether a value follows.
 */
package com.alsabex.api.model.settings

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName

class ParentalControlOption(
    @SerializedName("type")
    private val optionType: OptionType,
    @SerializedName("list")
    val optionList: List<OptionItem>,
    @SerializedName("selected")
    private val selectedOptionId: String
) : Parcelable {

    enum class OptionType(private val type: String) {
        @SerializedName("toggle")
        TOGGLE("toggle")
    }

    /**
     * Every field is nullable, so a key missing from the JSON leaves its field null. In the
     * parcel, nested objects and the Boolean get explicit null markers, while strings rely on
     * writeString carrying null itself.
     */
    class OptionItem(
        @SerializedName("value")
        private val optionId: String?,
        @SerializedName("title")
        val optionTitle: String?,
        @SerializedName("description")
        val optionDescription: String?,
        @SerializedName("help_info")
        val optionHelpInfo: OptionHelpInfo?,
        @SerializedName("pending")
        private val optionStatusPending: Boolean?,
        @SerializedName("product_meta")
        val productMeta: ProductMeta?
    ) : Parcelable {
        /**
         * The Action is parceled with writeSerializable, so Action must be Serializable for this
         * to compile.
         */
        class OptionHelpInfo(
            @SerializedName("value")
            val descriptionTitle: String?,
            @SerializedName("meta")
            val descriptionMeta: OptionDescriptionMeta?,
            @SerializedName("action")
            val descriptionAction: Action?
        ) : Parcelable {
            /**
             * Holds a single color string. Parcel's writeString and readString carry null
             * directly, so no marker int is needed.
             */
            class OptionDescriptionMeta(
                @SerializedName("color")
                val color: String?
            ) : Parcelable {

                //region parcelable code ---------------------------------
                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(color)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OptionDescriptionMeta> =
                        OptionDescriptionMetaCreator()
                }

                class OptionDescriptionMetaCreator : Parcelable.Creator<OptionDescriptionMeta> {
                    override fun createFromParcel(parcel: Parcel): OptionDescriptionMeta {
                        // Reads back the one string that writeToParcel wrote.
                        return OptionDescriptionMeta(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<OptionDescriptionMeta?> {
                        // Returns an array of nulls of the requested size, as Parcelable.Creator
                        // expects.
                        return arrayOfNulls(size)
                    }
                }
                //endregion

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is OptionDescriptionMeta) return false

                    if (color != other.color) return false

                    return true
                }

                override fun hashCode(): Int {
                    return color?.hashCode() ?: 0
                }

                override fun toString(): String {
                    return "OptionDescriptionMeta(color=$color)"
                }
            }

            //parcelable code ---------------------------------
            override fun describeContents(): Int = 0

            /**
             * The order is title, then a meta marker and the meta's color when present, then the
             * action. OptionHelpInfoCreator reads in the same order, and reordering either side
             * misaligns every later read, including the reads of the enclosing OptionItem.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(descriptionTitle)

                // The meta is written inline by its own writeToParcel rather than by
                // writeParcelable, so no class name is stored. The reader must therefore call
                // OptionDescriptionMeta.CREATOR directly.
                if (descriptionMeta == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    descriptionMeta.writeToParcel(out, flags)
                }

                // writeSerializable also accepts null, so a missing action needs no separate
                // marker.
                out.writeSerializable(descriptionAction)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OptionHelpInfo> = OptionHelpInfoCreator()
            }

            class OptionHelpInfoCreator : Parcelable.Creator<OptionHelpInfo> {
                override fun createFromParcel(parcel: Parcel): OptionHelpInfo {
                    // Kotlin evaluates arguments left to right, which matches the write order:
                    // title, then the marker and the meta only if the marker is nonzero, then the
                    // action. The cast to Action? throws ClassCastException if the stored object
                    // is of another type.
                    return OptionHelpInfo(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else OptionDescriptionMeta.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readSerializable() as Action?
                    )
                }

                override fun newArray(size: Int): Array<OptionHelpInfo?> {
                    return arrayOfNulls(size)
                }
            }
            //endregion

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OptionHelpInfo) return false

                if (descriptionTitle != other.descriptionTitle) return false
                if (descriptionMeta != other.descriptionMeta) return false
                if (descriptionAction != other.descriptionAction) return false

                return true
            }

            override fun hashCode(): Int {
                var result = descriptionTitle?.hashCode() ?: 0
                result = 31 * result + (descriptionMeta?.hashCode() ?: 0)
                result = 31 * result + (descriptionAction?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "OptionHelpInfo(descriptionTitle=$descriptionTitle, descriptionMeta=$descriptionMeta, descriptionAction=$descriptionAction)"
            }
        }

        /**
         * All fields are optional strings except productEnabled, and the price is kept as text
         * rather than a number.
         */
        class ProductMeta(
            @SerializedName("id")
            val productId: String?,
            @SerializedName("price")
            val productPrice: String?,
            @SerializedName("addon_type")
            private val addonType: String?,
            @SerializedName("enabled")
            val productEnabled: Boolean?,
            @SerializedName("type")
            private val productType: String?,
            @SerializedName("popup_description")
            val popupDescription: String?,
            @SerializedName("popup_title")
            val popupTitle: String?
        ) : Parcelable {

            // parcel region --------------------------------------------------------------
            override fun describeContents(): Int = 0

            /**
             * Writes three strings, the enabled flag, then three more strings, and
             * ProductMetaCreator reads them back in that order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(productId)
                out.writeString(productPrice)
                out.writeString(addonType)
                // A nullable Boolean takes one or two ints: null writes 0, true writes 1,1 and
                // false writes 1,0. The elvis branch runs only for null, because the let block
                // returns Unit from writeInt, which is never null.
                productEnabled?.let {
                    out.writeInt(1)
                    out.writeInt(if (it) 1 else 0)
                } ?: out.writeInt(0)
                out.writeString(productType)
                out.writeString(popupDescription)
                out.writeString(popupTitle)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductMeta> = ProductMetaCreator()
            }

            class ProductMetaCreator : Parcelable.Creator<ProductMeta> {
                override fun createFromParcel(parcel: Parcel): ProductMeta {
                    // The nested if reads the marker and then, only if the marker is nonzero,
                    // reads the value int, treating any nonzero value as true. For example, 1,1
                    // gives true, 1,0 gives false and 0 gives null.
                    return ProductMeta(
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(), parcel.readString(), parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProductMeta?> {
                    return arrayOfNulls(size)
                }
            }

            // end of parcel region -----------------------------------------------------------
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductMeta) return false

                if (productId != other.productId) return false
                if (productPrice != other.productPrice) return false
                if (addonType != other.addonType) return false
                if (productEnabled != other.productEnabled) return false
                if (productType != other.productType) return false
                if (popupDescription != other.popupDescription) return false
                if (popupTitle != other.popupTitle) return false

                return true
            }

            /**
             * Combines the same seven fields that equals compares, with null counted as 0, so
             * equal objects always hash alike.
             */
            override fun hashCode(): Int {
                var result = productId?.hashCode() ?: 0
                result = 31 * result + (productPrice?.hashCode() ?: 0)
                result = 31 * result + (addonType?.hashCode() ?: 0)
                result = 31 * result + (productEnabled?.hashCode() ?: 0)
                result = 31 * result + (productType?.hashCode() ?: 0)
                result = 31 * result + (popupDescription?.hashCode() ?: 0)
                result = 31 * result + (popupTitle?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "ProductMeta(productId=$productId, " +
                        "productPrice=$productPrice, " +
                        "addonType=$addonType, " +
                        "isProductEnabled=$productEnabled, " +
                        "productType=$productType, " +
                        "popupDescription=$popupDescription, " +
                        "popupTitle=$popupTitle)"
            }
        }

        //region parcelable code -----------------------------------------------------------------------------
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order is id, title and description, then the help info marker and inline help info,
         * the pending marker and value, and the product marker and inline product meta.
         * OptionItemCreator relies on exactly this sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(optionId)
            out.writeString(optionTitle)
            out.writeString(optionDescription)
            if (optionHelpInfo == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The help info writes its fields straight into this parcel, so its layout becomes
                // part of this item's layout.
                optionHelpInfo.writeToParcel(out, flags)
            }

            // Uses the same encoding as productEnabled: 0 for null, or 1 followed by 1 for true or
            // 0 for false.
            optionStatusPending?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?: out.writeInt(0)

            if (productMeta == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                productMeta.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OptionItem> = OptionItemCreator()
        }

        class OptionItemCreator : Parcelable.Creator<OptionItem> {
            override fun createFromParcel(parcel: Parcel): OptionItem {
                // Each conditional reads its marker int first and reads the value only when the
                // marker is nonzero. This keeps the parcel position aligned with what
                // writeToParcel wrote, so a pending value of null consumes one int and a present
                // one consumes two.
                return OptionItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else OptionHelpInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ProductMeta.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OptionItem?> {
                return arrayOfNulls(size)
            }
        }

        //endregion
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OptionItem) return false

            if (optionId != other.optionId) return false
            if (optionTitle != other.optionTitle) return false
            if (optionDescription != other.optionDescription) return false
            if (optionHelpInfo != other.optionHelpInfo) return false
            if (optionStatusPending != other.optionStatusPending) return false
            if (productMeta != other.productMeta) return false

            return true
        }

        override fun hashCode(): Int {
            var result = optionId?.hashCode() ?: 0
            result = 31 * result + (optionTitle?.hashCode() ?: 0)
            result = 31 * result + (optionDescription?.hashCode() ?: 0)
            result = 31 * result + (optionHelpInfo?.hashCode() ?: 0)
            result = 31 * result + (optionStatusPending?.hashCode() ?: 0)
            result = 31 * result + (productMeta?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SettingsOption(" +
                    "optionId=" + optionId + ", " +
                    "optionTitle=" + optionTitle + ", " +
                    "optionDescription=" + optionDescription + ", " +
                    "optionHelpInfo=" + optionHelpInfo + ", " +
                    "optionStatusPending=" + optionStatusPending + ", " +
                    "productMeta=" + productMeta +
                    ')'
        }
    }

    // parcelable creator ----------------------------------------------------------------------
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the type name, the item count, each item inline, and then the selected id.
     * OptionCreator reads these back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(optionType.name)
        // The count tells the reader how many items follow. An empty list writes 0 and reads back
        // as an empty list.
        out.writeInt(optionList.size)
        optionList.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(selectedOptionId)
    }

    class OptionCreator : Parcelable.Creator<ParentalControlOption> {
        override fun createFromParcel(parcel: Parcel): ParentalControlOption {
            // readString()!! throws if a null string comes back, and valueOf throws
            // IllegalArgumentException when no constant has that name. The items are read count
            // times into a new mutable list, so a count of 2 reads two OptionItems before the
            // selected id.
            return ParentalControlOption(
                OptionType.valueOf(parcel.readString()!!),
                mutableListOf<OptionItem>().also { list ->
                    parcel.readInt().let { count ->
                        (0 until count).forEach { _ ->
                            list.add(OptionItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ParentalControlOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Without this static CREATOR field, Android could not rebuild the option from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParentalControlOption> = OptionCreator()
    }
    //endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentalControlOption) return false

        if (optionType != other.optionType) return false
        // List equality compares items in order using OptionItem.equals, so the same items in a
        // different order are unequal.
        if (optionList != other.optionList) return false
        if (selectedOptionId != other.selectedOptionId) return false

        return true
    }

    override fun hashCode(): Int {
        // All three fields have non-null types, so unlike the nested classes no null fallback to 0
        // is used here.
        var result = optionType.hashCode()
        result = 31 * result + optionList.hashCode()
        result = 31 * result + selectedOptionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParentalControlOption(optionType=$optionType, optionList=$optionList, selectedOptionId=$selectedOptionId)"
    }
}
