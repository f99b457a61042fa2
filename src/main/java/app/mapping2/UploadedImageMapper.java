package app.mapping2;

import io.reactivex.functions.Function;

import profile2.SetProfileImageResponse;

/**
 * Maps an image upload reply to the new file id; a reply without one gives an empty string,
 * which the profile update treats as a failed upload.
 */
public final class UploadedImageMapper implements Function<SetProfileImageResponse, String> {
    public static final UploadedImageMapper INSTANCE = new UploadedImageMapper();

    @Override
    public String apply(SetProfileImageResponse response) {
        String fileId = response.getFileId();
        return fileId != null ? fileId : "";
    }
}
