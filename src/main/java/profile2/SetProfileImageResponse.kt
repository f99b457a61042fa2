/*
 * Holds the nullable file id that Gson reads from the "file_id" JSON field.
 */
package profile2

import com.google.gson.annotations.SerializedName

data class SetProfileImageResponse(
        @SerializedName("file_id")
        val fileId: String?
)
