/*
 * Models a text-field tile whose value, placeholder and optional length validator are all written
 * to and restored from a Parcel. The tile writes a presence int and delegates to TextFieldData.
 * TextFieldData writes two strings, then a presence int, and delegates to TextFieldValidator, so
 * one flat sequence holds the whole tree. Each CREATOR reads fields in exactly the order the
 * matching writeToParcel wrote them.
 */
package app.tile2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Tile component with text field.
 */
class TextFieldTile(
    @SerializedName("data")
    val data: TextFieldData? = null
) : TileComponent("tile-text-field") {

    /**
     * Data for [TextFieldTile].
     */
    class TextFieldData(
        @SerializedName("value")
        val value: String? = null,

        @SerializedName("placeholder")
        val placeholder: String? = null,

        @SerializedName("validator")
        val validator: TextFieldValidator? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeString(placeholder)
            // Same presence pattern as the tile: 0 alone for no validator, otherwise 1 followed by
            // the validator's own fields.
            when (validator) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    validator.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TextFieldData> {
            override fun createFromParcel(parcel: Parcel): TextFieldData {
                // Kotlin evaluates these arguments left to right, which makes the reads line up
                // with value, then placeholder, then the validator flag.
                return TextFieldData(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TextFieldValidator.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TextFieldData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Validator for Text Fields.
     */
    class TextFieldValidator(
        @SerializedName("limit")
        val limit: Int? = null,

        @SerializedName("limit_disclaimer")
        private val limitDisclaimer: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // An Int? cannot be written directly, so a flag comes first. For limit 10 and
            // disclaimer "Max 10", the sequence is 1, 10, "Max 10"; with no limit it is 0, "Max
            // 10".
            if (limit != null) {
                parcel.writeInt(1)
                parcel.writeInt(limit)
            } else {
                parcel.writeInt(0)
            }
            // Written even though the property is private, so it survives the round trip.
            parcel.writeString(limitDisclaimer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TextFieldValidator> {
            override fun createFromParcel(parcel: Parcel): TextFieldValidator {
                return TextFieldValidator(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TextFieldValidator?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (data) {
            null -> parcel.writeInt(0)
            else -> {
                // Full trace for data with value "a", placeholder null, and a validator with limit
                // 10 and disclaimer null: 1, "a", null, 1, 1, 10, null.
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldTile) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TileTextFieldComponent(data=$data)"
    }

    companion object CREATOR : Parcelable.Creator<TextFieldTile> {
        override fun createFromParcel(parcel: Parcel): TextFieldTile {
            return TextFieldTile(
                if (parcel.readInt() == 0) null else TextFieldData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TextFieldTile?> {
            return arrayOfNulls(size)
        }
    }
}
