/*
 * Carries profile edits, where each flag tells whether its paired email, nickname or image value
 * changed.
 */
package profile2

import java.io.File

data class UpdateProfileRequestDto(
        val hasUpdatedEmail: Boolean,
        val emailAddress: String,
        val hasUpdatedNickname: Boolean,
        val nickname: String,
        val hasUpdatedProfileImage: Boolean,
        val profileImage: File?
)
