/*
 * Combines three updated profile values (email, nickname and file id) with the request that
 * produced them into one response saying whether the update is valid. apply checks each field the
 * request marks as updated for a non-empty value and stops at the first field that fails. It then
 * copies the request's three update flags next to the values into the result.
 */
package app.mapping2;

import app.core.Preconditions;
import io.reactivex.functions.Function3;
import profile2.UpdateProfileRequestDto;
import profile2.UpdateProfileResponseDto;

/**
 *
 * Represents Mappers for functions of three arguments mapping data from these 3 types
 * to another type.
 *
 */
public final class ProfileUpdateCombiner implements Function3 {

    public final ProfileVerificationHolder owner;
    public final UpdateProfileRequestDto requestDto;

    public ProfileUpdateCombiner(ProfileVerificationHolder owner, UpdateProfileRequestDto requestDto) {
        this.owner = owner;
        this.requestDto = requestDto;
    }

    @Override
    public Object apply(Object o, Object o2, Object o3) {
        ProfileVerificationHolder owner = this.owner;
        UpdateProfileRequestDto requestDto = this.requestDto;
        String updatedEmail = (String) o;
        String updatedNickname = (String) o2;
        String updatedFileId = (String) o3;
        Preconditions.checkNotNullParameter(owner, "this$0");
        Preconditions.checkNotNullParameter(requestDto, "$requestDto");
        Preconditions.checkNotNullParameter(updatedEmail, "updatedEmail");
        Preconditions.checkNotNullParameter(updatedNickname, "updatedNickname");
        Preconditions.checkNotNullParameter(updatedFileId, "updatedFileId");

        boolean hasUpdatedEmail = requestDto.getHasUpdatedEmail();
        boolean isValid;
        // A field passes when it was not updated, or when it was updated and its value is
        // non-empty. For example, an updated email given as an empty string sets isValid to false
        // without looking at nickname or image.
        if (!hasUpdatedEmail || hasUpdatedEmail && updatedEmail.length() > 0) {
            boolean hasUpdatedNickname = requestDto.getHasUpdatedNickname();
            if (!hasUpdatedNickname || hasUpdatedNickname && updatedNickname.length() > 0) {
                boolean hasUpdatedProfileImage = requestDto.getHasUpdatedProfileImage();
                // "1" stands in for a new profile image when none was set before
                if (!hasUpdatedProfileImage || hasUpdatedProfileImage && updatedFileId.length() > 0
                        || requestDto.getHasUpdatedProfileImage() && requestDto.getProfileImage() == null && updatedFileId.equals("1")) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        boolean var10 = requestDto.getHasUpdatedEmail();
        boolean var11 = requestDto.getHasUpdatedNickname();
        boolean var12 = requestDto.getHasUpdatedProfileImage();
        // The flags come from the request again, so a field that was not updated still reports
        // false alongside whatever value the stream supplied.
        return new UpdateProfileResponseDto(isValid, var10, updatedEmail, var11, updatedNickname, var12, updatedFileId);
    }
}
