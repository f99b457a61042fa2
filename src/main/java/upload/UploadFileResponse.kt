/*
 * Gson model for an upload result: a token plus an optional list of attachments, where entries may
 * also be null, each giving a file name.
 */
package upload

import com.google.gson.annotations.SerializedName

data class UploadFileResponse(
    @SerializedName("upload")
    val upload: Upload
) {
    data class Upload(
        @SerializedName("token")
        val token: String,
        @SerializedName("attachments")
        val attachments: List<Attachments?>?
    ) {
        data class Attachments(
            @SerializedName("file_name")
            val fileName: String
        )
    }
}
