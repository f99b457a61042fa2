/*
 * Carries an overall status, per-field change flags with their new values, and a file id.
 */
package profile2

data class UpdateProfileResponseDto(
        val status: Boolean,
        val hasUpdatedEmail: Boolean,
        val newEmailAddress: String,
        val hasUpdatedNickname: Boolean,
        val newNickname: String,
        val hasUpdatedProfileImage: Boolean,
        val fileId: String
)
