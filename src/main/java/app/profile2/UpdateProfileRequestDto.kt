/*
 * Pairs each editable profile field with a flag that says whether it changed; the image file may
 * be null.
 */
package app.profile2

import java.io.File

data class UpdateProfileRequestDto(
    val hasUpdatedEmail: Boolean,
    val emailAddress: String,
    val hasUpdatedNickname: Boolean,
    val nickname: String,
    val hasUpdatedProfileImage: Boolean,
    val profileImage: File?
)
