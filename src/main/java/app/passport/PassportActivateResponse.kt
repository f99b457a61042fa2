/*
 * Holds the title, description and optional image returned when a passport is activated. Gson
 * fills it from JSON by the serialized names, and it can travel through a Parcel. writeToParcel
 * and CREATOR must keep the same field order, and equality and hashing compare all three fields.
 */
package app.passport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.ImageItem

/**
 * Passport Activate Response.
 *
 * @param title The response title
 * @param description The response description
 * @param image The response image
 */
class PassportActivateResponse(
  @SerializedName("title") val title: String,
  @SerializedName("description") val description: String,
  @SerializedName("images") val image: ImageItem?
) : Parcelable {

  /**
   * @{inheritDoc}.
   */
  override fun describeContents(): Int = 0

  /**
   * @{inheritDoc}.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    // The fields are written as title, description, image, and createFromParcel reads them back in
    // that same order, so reordering one side without the other mixes up the values.
    out.writeString(title)
    out.writeString(description)
    out.writeParcelable(image, flags)
  }

  /**
   * @{inheritDoc}.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is PassportActivateResponse) {
      return false
    }

    if (title != other.title) return false
    if (description != other.description) return false
    if (image != other.image) return false

    return true
  }

  /**
   * @{inheritDoc}.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + description.hashCode()
    // image is nullable, and Kotlin's hashCode on a null receiver gives 0, so a missing image adds
    // nothing beyond the multiplication by 31.
    result = 31 * result + image.hashCode()
    return result
  }

  /**
   * @{inheritDoc}.
   */
  override fun toString(): String {
    return "PassportActivateResponse(title=" +
      "$title, description=$description" +
      ", image=$image" +
      ")"
  }

  /**
   * Companion object for the Parcelable.
   */
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PassportActivateResponse> = object : Parcelable.Creator<PassportActivateResponse> {
      override fun createFromParcel(parcel: Parcel): PassportActivateResponse = PassportActivateResponse(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(PassportActivateResponse::class.java.classLoader),
      )
      override fun newArray(size: Int): Array<PassportActivateResponse?> = arrayOfNulls(size)
    }
  }
}
