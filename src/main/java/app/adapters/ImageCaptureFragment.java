/*
 * Base fragment for screens that take an image from the gallery or the camera.
 * showImagePickerDialog checks the camera permission, asks for it under request code 123 when it
 * is missing, and otherwise offers gallery, camera and an optional remove choice. The permission
 * result either reopens the dialog or explains the denial. createTempImageFile prepares a temp
 * file path and its content URI, and the URI survives recreation through the saved state.
 * onActivityResult passes the chosen URI and path to onImageReady, which subclasses override.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;


import app.callbacks5.PermissionDialogClickListener;
import dialogs.DialogBuilder;
import androidx.core.content.FileProvider;
import app.seats.DialogChoiceListener;
import util.ImageLoader;
import logging.Logger2;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public abstract class ImageCaptureFragment extends BaseActivityResultFragment {

    public static final int UNUSED_CODE = 0;
    /**
     * Absolute path of the last temp file, set together with imageUri by createTempImageFile.
     */
    public String imagePath;
    /**
     * Content URI of that temp file. It is used as the result when the returned intent carries no
     * data, and it is saved under the key "path".
     */
    public Uri imageUri;
    public boolean hasPendingImage;

    /**
     * Show image picker dialog.
     *
     * @param reset true if have reset option
     */
    public void showImagePickerDialog(boolean reset) {
        Activity context = getActivity();
        // Does nothing when the activity is gone or finishing.
        if (context != null && !context.isFinishing()) {
            String[] permissions = {android.Manifest.permission.CAMERA};
            // Without the camera permission no dialog is shown; the permission is requested with
            // code 123 instead, and onRequestPermissionsResult handles the answer.
            if (ImageLoader.hasPermissions(context, permissions)) {
                DialogBuilder builder = new DialogBuilder(context, 0);
                ArrayList<String> primaryChoice = new ArrayList<>();
                primaryChoice.add(getString(R.string.gallery));
                primaryChoice.add(getString(R.string.camera));
                // The choices are indexed 0 for gallery, 1 for camera and 2 for remove; remove is
                // present only when reset is true.
                if (reset) {
                    primaryChoice.add(getString(R.string.remove));
                }
                String[] entries = primaryChoice.toArray(new String[0]);
                DialogChoiceListener listener = new DialogChoiceListener(this, context, 1);
                // The entries and the choice listener are set directly on the builder's params
                // before create.
                DialogBuilder.AlertParams params = builder.P;
                params.mItems = entries;
                params.mOnClickListener = listener;
                builder.create().show();
            } else {
                requestPermissions(permissions, 123);
            }
        }
    }

    /**
     * Helper method to create image file.
     *
     * @param context activity context
     * @throws IOException IO error
     */
    public final void createTempImageFile(Activity context) throws IOException {
        // Only a path and a URI are prepared here; the file name comes from the current time in
        // milliseconds, as img_<millis>.jpg.
        File dir = new File(AmApplication.getInstance().getFilesDir(), "/Acme/Images/.temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, "img_".concat(String.valueOf(Calendar.getInstance().getTimeInMillis())).concat(".jpg"));
        // The authority is the package name plus the provider suffix. It must match a FileProvider
        // declared for the app, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(context, getAppContext().getPackageName() +
                ".ui.profile.GenericFileProvider", f);
        imagePath = f.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                // Codes 401 and 402 are handled alike: the intent's data URI is used when present,
                // and otherwise the temp file's URI, for example when a camera capture returns no
                // data.
                case 401:
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        uri = imageUri;
                    }
                    Logger2.tag("ImageCaptureFragment")
                            .debug("onActivityResult: REQUEST_CODE_IMAGE_PICK, data = " + data + ", uri = " + uri + ", mImageTempUri = " + imageUri);
                    // The path passed is always imagePath, wherever the URI came from.
                    onImageReady(uri, imagePath);
                    break;
                case 402:
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        uri = imageUri;
                    }
                    Logger2.tag("ImageCaptureFragment")
                            .debug("onActivityResult: REQUEST_CODE_IMAGE_CAPTURE, data = " + data + ", uri = " + uri + ", mImageTempUri = " + imageUri);
                    onImageReady(uri, imagePath);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the temp URI saved in onSaveInstanceState, so a result that arrives after
        // recreation still has its fallback URI.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("path");
            Logger2.tag("ImageCaptureFragment").debug("onCreate: restore, mImagePath=%s", imageUri);
        }
    }

    @Override
    public String getScreenName() {
        return "ImageCaptureFragment";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("path", imageUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // The grant results are summed. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is
                // -1, so the sum is 0 only when every permission was granted. An empty array
                // counts as denied.
                int result = grantResults.length > 0 ? IntStream.of(grantResults).sum() : PackageManager.PERMISSION_DENIED;
                if (result == PackageManager.PERMISSION_GRANTED) {   // permission granted.
                    // On a grant the dialog is reopened without the remove option, whatever was
                    // asked the first time.
                    showImagePickerDialog(false);
                } else {     // permission denied.
                    Logger2.DEFAULT.log("User did not grant the following permissions: %s",
                            Arrays.stream(permissions).collect(Collectors.joining(",")));
                    // On a denial the refused permissions are logged, and a dialog explains that
                    // the camera permission is disabled.
                    DialogBuilder builder = new DialogBuilder(requireContext(), 0);
                    builder.setMessage(R.string.read_camera_permission_disabled);
                    builder.setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(this, 1));
                    builder.show();
                }
                break;
            default:
                // Other request codes go to the parent.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Override in child class to retrieve the image file.
     *
     * @param uri  image uri
     * @param path file path
     */
    public void onImageReady(Uri uri, String path) {

    }

    /**
     * Override in child class to handle an image error.
     *
     * @param e exception
     */
    public void onImageError(Exception e) {

    }
}
