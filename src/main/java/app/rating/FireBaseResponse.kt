/*
 * Holds a rating prompt configuration mapped from snake_case JSON keys and carries it across an
 * Android Parcel. The configuration has one optional Star for each rating from one to five plus a
 * default, texts, an action list and switches. writeToParcel and
 * FireBaseResponseCreator.createFromParcel share one format. Nullable fields that are not strings
 * get an int marker, and nested Star and ActionsItem values use their own writer and CREATOR. Both
 * sides follow the constructor's parameter order.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable
import app.telco.ParcelListWriter
import com.google.gson.annotations.SerializedName

data class FireBaseResponse(

    @SerializedName("one_star")
    val oneStar: Star? = null,

    @SerializedName("two_star")
    val twoStar: Star? = null,

    @SerializedName("three_star")
    val threeStar: Star? = null,

    @SerializedName("four_star")
    val fourStar: Star? = null,

    @SerializedName("five_star")
    val fiveStar: Star? = null,

    @SerializedName("default_star")
    var defaultStar: Star? = null,

    @SerializedName("header")
    val header: String?  = null,

    @SerializedName("title")
    val title: String?  = null,

    @SerializedName("enable_after_days_since_login")
    val enableAfterDays: Long?  = null,

    @SerializedName("actions")
    val actions: List<ActionsItem?>?  = null,

    @SerializedName("enabled")
    val enabled: Boolean?  = null,

    /** Ratings from this many stars up count as positive. */
    @SerializedName("cutoff_star")
    val cutoffStar: Int? = null,

    /** The store button's text for a positive rating. */
    @SerializedName("positive_star")
    val positiveStar: String? = null,

    @SerializedName("feedback_text")
    val feedbackText: String? = null,

    @SerializedName("feedback_text_positive")
    val feedbackTextPositive: String? = null,

    @SerializedName("feedback_hint_positive")
    val feedbackHintPositive: String? = null,

    @SerializedName("feedback_hint_negative")
    val feedbackHintNegative: String? = null
) : Parcelable {
    fun clearDefaultStar(star: Star?) {
        this.defaultStar = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each Star slot writes 0 for null, or 1 followed by the Star's four strings; the
            // creator reads the marker and only then calls Star.CREATOR.
            if (oneStar == null)
                writeInt(0)
            else {
                writeInt(1)
                oneStar.writeToParcel(this, flags)
            }

            if (twoStar == null)
                writeInt(0)
            else {
                writeInt(1)
                twoStar.writeToParcel(this, flags)
            }

            if (threeStar == null)
                writeInt(0)
            else {
                writeInt(1)
                threeStar.writeToParcel(this, flags)
            }

            if (fourStar == null)
                writeInt(0)
            else {
                writeInt(1)
                fourStar.writeToParcel(this, flags)
            }

            if (fiveStar == null)
                writeInt(0)
            else {
                writeInt(1)
                fiveStar.writeToParcel(this, flags)
            }

            if (defaultStar == null)
                writeInt(0)
            else {
                writeInt(1)
                // defaultStar is a var, so Kotlin cannot smart-cast it after the null check and
                // the non-null assertion is needed here.
                defaultStar!!.writeToParcel(this, flags)
            }

            writeString(header)
            writeString(title)

            if (enableAfterDays == null)
                writeInt(0)
            else {
                writeInt(1)
                writeLong(enableAfterDays)
            }

            if (actions == null) {
                writeInt(0)
            } else {
                // The creator expects a nonzero int and then the element count at this point, and
                // builds a list of that size. Each element then carries its own 0 or 1 marker, so
                // a list of an item and a null ends with 1, the item's fields, then 0.
                val iterator = ParcelListWriter.writeSizedIterator(
                    this, 1,
                    actions
                ) as Iterator<ActionsItem?>
                while (iterator.hasNext()) {
                    val itn = iterator.next()
                    if (itn == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        itn.writeToParcel(this, flags)
                    }
                }
            }

            if (enabled == null)
                writeInt(0)
            else {
                writeInt(1)
                // A nullable Boolean takes two ints: null writes 0, true writes 1 and 1, and false
                // writes 1 and 0. The creator turns the second int back into a Boolean by
                // comparing it with 0.
                writeInt(if (enabled) 1 else 0)
            }

            // cutoffStar follows the same marker scheme, so a cutoff of 4 becomes 1 then 4, and
            // null becomes a single 0.
            if (cutoffStar == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(cutoffStar)
            }
            // The five trailing strings need no markers but must keep this order to match the last
            // five readString calls.
            writeString(positiveStar)
            writeString(feedbackText)
            writeString(feedbackTextPositive)
            writeString(feedbackHintPositive)
            writeString(feedbackHintNegative)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireBaseResponse> = FireBaseResponseCreator()
    }

    class FireBaseResponseCreator : Parcelable.Creator<FireBaseResponse> {
        override fun createFromParcel(parcel: Parcel): FireBaseResponse {
            // Arguments are positional, so each read lines up with one constructor parameter in
            // declaration order. Reordering a property on only one side shifts every later value.
            return FireBaseResponse(
                if (parcel.readInt() == 0) null else Star.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Star.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Star.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Star.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Star.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Star.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {

                    // MutableList runs this lambda once per index in order, which keeps each
                    // element's marker and ActionsItem read in the sequence they were written.
                    if (parcel.readInt() == 0) null else ActionsItem.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FireBaseResponse?> {
            return arrayOfNulls(size)
        }

    }
}
