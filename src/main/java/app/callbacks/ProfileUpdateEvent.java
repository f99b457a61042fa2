/*
 * Plays two roles chosen by the caller: as a key callback it replays a promo result onto
 * AccountView.onStateChanged, and as an RxJava Function3 it combines an updated email, nickname
 * and file id into an UpdateProfileResponseDto. The mapper checks each field the request marks as
 * updated and reports success only if every check passes.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.core.Preconditions;
import account.PromoCodeResult;
import io.reactivex.functions.Function3;
import app.handlers.AvatarUploader;
import app.profile2.UpdateProfileRequestDto;
import app.profile2.UpdateProfileResponseDto;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

/**
 * Owner and request are an ApiResult and PromoCodeResult when used as a key callback, or an
 * AvatarUploader and UpdateProfileRequestDto when used as a mapper.
 */
public final class ProfileUpdateEvent implements HandlerMap.KeyCallback, Function3 {
    public final Object owner;
    public final Object request;

    public ProfileUpdateEvent(java.lang.Object arg2, java.lang.Object arg3) {
        super();
        this.owner = arg2;
        this.request = arg3;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg3) {
        ((AccountView)arg3).onStateChanged(((ApiResult)this.owner), ((PromoCodeResult)this.request));
    }

    @Override
    public java.lang.Object apply(java.lang.Object arg5, java.lang.Object arg6, java.lang.Object arg7) {
        AvatarUploader _this = ((AvatarUploader)this.owner);
        UpdateProfileRequestDto requestDto = ((UpdateProfileRequestDto)this.request);
        java.lang.String updatedEmail = ((java.lang.String)arg5);
        java.lang.String updatedName = ((java.lang.String)arg6);
        java.lang.String updatedAvatar = ((java.lang.String)arg7);
        Preconditions.checkNotNullParameter(_this, "this$0");
        Preconditions.checkNotNullParameter(requestDto, "$requestDto");
        Preconditions.checkNotNullParameter(updatedEmail, "updatedEmail");
        Preconditions.checkNotNullParameter(updatedName, "updatedNickname");
        Preconditions.checkNotNullParameter(updatedAvatar, "updatedFileId");
        // flag stays false unless all three checks pass; the response carries the raw strings and
        // request flags whatever the outcome.
        boolean flag = false;
        // A field not marked as updated passes regardless of its value, while one marked as
        // updated needs a non-empty string. Example: hasUpdatedEmail true with an empty email
        // gives false, so flag stays false and the later checks are skipped.
        boolean validData = !requestDto.getHasUpdatedEmail() || requestDto.getHasUpdatedEmail() && updatedEmail.length() > 0;
        if (validData) {
            // Example: email not updated and nickname updated to an empty string gives false here,
            // so the response reports failure even if the avatar is valid.
            boolean updatedNickname = !requestDto.getHasUpdatedNickname() || requestDto.getHasUpdatedNickname() && updatedName.length() > 0;
            if (updatedNickname) {
                // A profile image that was never set counts as valid when the file id is "1".
                boolean updatedProfileImage = !requestDto.getHasUpdatedProfileImage() || requestDto.getHasUpdatedProfileImage() && updatedAvatar.length() > 0 || requestDto.getHasUpdatedProfileImage() && requestDto.getProfileImage() == null && updatedAvatar.equals("1");
                if (updatedProfileImage) {
                    flag = true;
                }
            }
        }
        return new UpdateProfileResponseDto(flag, requestDto.getHasUpdatedEmail(), updatedEmail, requestDto.getHasUpdatedNickname(), updatedName, requestDto.getHasUpdatedProfileImage(), updatedAvatar);
    }
}
