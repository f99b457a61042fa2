package app.mapping2;

import io.reactivex.functions.Function;

import profile2.BaseProfileResponse;

/**
 * Maps a successful image deletion to "1", the value the profile update accepts for an image
 * that was removed.
 */
public final class DeletedImageMapper implements Function<BaseProfileResponse, String> {
    public static final DeletedImageMapper INSTANCE = new DeletedImageMapper();

    @Override
    public String apply(BaseProfileResponse response) {
        return "1";
    }
}
