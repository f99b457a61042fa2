/*
 * Holds a profile update result: an overall status plus, for each field, a changed flag and a new
 * value, with the image given as a file id.
 */
package app.profile2

data class UpdateProfileResponseDto (
        val status: Boolean,
        val hasUpdatedEmail: Boolean,
        val newEmailAddress: String,
        val hasUpdatedNickname: Boolean,
        val newNickname: String,
        val hasUpdatedProfileImage: Boolean,
        val fileId: String
)
