package profile2

import com.google.gson.annotations.SerializedName as b_2

/**
 * The "file_id" key names the JSON field; fileId stays null when it is absent.
 */
data class SetProfileImageResponse(
        @b_2("file_id")
        val fileId: String?
)
