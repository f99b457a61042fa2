/*
 * Lets the user supply a document by camera capture, gallery pick or a file browser, then reports
 * it through a CaptureCallback. chooseDocument checks the camera permission, stores the callback
 * and shows a three-item dialog. Each choice first calls createTempFile, which sets the shared
 * imageTempUri and imagePath, then starts an activity with request code 402, 401 or 403.
 * onActivityResult maps that code back to its source, reads the name and size of the returned
 * content, and hands them to deliverResult, which applies the size limit and calls onFileSelected
 * or onError. imageTempUri is saved to and restored from instance state under the key "path".
 */
package com.alsabex.selfcare.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import util.ImageLoader;
import app.util.ActivityUtils;
import logging.Logger;
import app.ui.listeners.ViewUtils;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * General and re-usable base for picking and uploading a file.
 *
 * Note: Must always use <code>chooseDocument</code> to initiate.
 *
 * For error handling, <code>onError</code> will always be called when error occurs.
 * <code>onError</code> must be implemented in caller class
 *
 * For general success callback after file selected, the method <code>onFileSelected</code>
 * must also be implemented in caller class
 */
public abstract class BaseCaptureDocsFragment extends BaseFragment {

    public CaptureCallback callback; // Set again on every chooseDocument call
    public Uri imageTempUri;
    public String imagePath;

    /**
     * Name and byte size of a chosen item; size is -1 when the provider returned no row or, for
     * browsed files, no size value.
     */
    public class FileInfo {
        public final int size;
        public final String name;

        public FileInfo(int size, String name) {
            this.size = size;
            this.name = name;
        }
    }

    /**
     * Queries only the display name and size columns and reads them by position from the first
     * row. When the query returns null or no rows, the name falls back to "file_" plus the current
     * epoch milliseconds plus ".jpg" and size stays -1, so callers always get a FileInfo. The
     * cursor is closed in finally even if reading a column throws.
     */
    public final FileInfo getFileInfo(Uri uri) {
        String name = "file_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        int size = -1;
        String[] projection = { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
                size = cursor.getInt(1);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return new FileInfo(size, name);
    }

    /**
     * Sizes below 10,000,000 bytes go to onFileSelected; anything larger goes to onError with a
     * "File size is too large" exception. For example 12,000,000 fails, while an unknown size of
     * -1 passes because it is below the limit. With no callback set, the result is dropped.
     */
    public final void deliverResult(Uri uri, String path, FileInfo fileInfo) {

        if (fileInfo.size < 10000000) {
            if (callback != null) {
                callback.onFileSelected(uri, path, fileInfo);
            }
        } else {
            Exception e = new Exception("File size is too large");
            if (callback != null) {
                callback.onError(e);
            }
        }

    }

    /**
     * Returns without effect if ActivityUtils reports the activity not ready. Without the camera
     * permission it only requests it with code 123 and returns, leaving the callback unchanged and
     * showing no dialog, so the caller has to call again once permission is granted.
     */
    public void chooseDocument(CaptureCallback callback) {
        FragmentActivity activity = this.getActivity();
        if (!ActivityUtils.isActivityReady(activity, this)) return;

        String[] perms = new String[] {Manifest.permission.CAMERA};
        if (!ImageLoader.hasPermissions(activity, perms)) {
           androidx.core.app.ActivityCompat.requestPermissions(activity, perms, 123);
        } else {
            // Stored only on the permitted path; the dialog actions and onActivityResult report to
            // whichever callback was last stored here.
            this.callback = callback;

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, 0);
            String[] items = new String[]{
                    getString(R.string.docs_camera_capture),
                    getString(R.string.docs_gallery_capture),
                    getString(R.string.docs_browse_file)
            };
            // The click index follows the order of items: 0 camera, 1 gallery, 2 file browser.
            // Each branch logs any exception from creating the temp file or starting the activity
            // and passes it to onError.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        try {
                            // Runs before the intent is built because it refreshes imageTempUri,
                            // which the intent passes as the output location.
                            createTempFile();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageTempUri);
                            // Lets the camera app write into the FileProvider Uri held by
                            // imageTempUri; without this grant it could not store the photo there.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivityForResult(intent, 402);
                            Logger.getLogger("BaseCaptureDocsFragment").debug("captureImage: mImageTempUri=" + imageTempUri);
                        } catch (Exception e) {
                            Logger.getLogger("BaseCaptureDocsFragment").error(ViewUtils.appendMessage(e, new StringBuilder("captureImage: e=")));
                            if (BaseCaptureDocsFragment.this.callback != null) {
                                BaseCaptureDocsFragment.this.callback.onError(e);
                            }
                        }
                    } else if (which == 1) {
                        try {
                            createTempFile();
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageTempUri);
                            startActivityForResult(intent, 401);
                            Logger.getLogger("BaseCaptureDocsFragment").debug("pickImage: mImageTempUri=" + imageTempUri + ", type=" + intent.getType());
                        } catch (Exception e) {
                            Logger.getLogger("BaseCaptureDocsFragment").error(ViewUtils.appendMessage(e, new StringBuilder("pickImage: e=")));
                            if (BaseCaptureDocsFragment.this.callback != null) {
                                BaseCaptureDocsFragment.this.callback.onError(e);
                            }
                        }
                    } else if (which == 2) {
                        try {
                            createTempFile();
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageTempUri);
                            startActivityForResult(intent, 403);
                            Logger.getLogger("BaseCaptureDocsFragment").debug("browseFromFiles: mImageTempUri=" + imageTempUri);
                        } catch (Exception e) {
                            Logger.getLogger("BaseCaptureDocsFragment").error(ViewUtils.appendMessage(e, new StringBuilder("browseFromFiles: e=")));
                            if (BaseCaptureDocsFragment.this.callback != null) {
                                BaseCaptureDocsFragment.this.callback.onError(e);
                            }
                        }
                    }
                }
            };

            builder.setItems(items, listener);
            builder.create().show();
        }

    }

    /**
     * Builds a path named "file" plus epoch milliseconds plus ".doc" in a .temp folder under the
     * app's internal files directory, creating the folder if needed, and exposes it as a content
     * Uri through the FileProvider whose authority is the package name plus
     * ".ui.profile.GenericFileProvider". Only the path and Uri are set here; nothing is written to
     * the file.
     */
    public final void createTempFile() throws IOException {

        File dir = new File(AmApplication.getAppContext().getFilesDir(), "/Circles/Images/.temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, "file" + Calendar.getInstance().getTimeInMillis() + ".doc");
        imageTempUri = androidx.core.content.FileProvider.getUriForFile(getAppContext(), getAppContext().getPackageName() + ".ui.profile.GenericFileProvider", file);
        imagePath = file.getAbsolutePath();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the callback hears nothing in that case.
        if (resultCode == Activity.RESULT_OK) {
            final Uri selectedImage;
            // Prefers the Uri returned in the result; when there is none, as when the camera wrote
            // to the EXTRA_OUTPUT location, it falls back to the temp Uri from createTempFile.
            if (data != null && data.getData() != null) {
                selectedImage = data.getData();
            } else {
                selectedImage = imageTempUri;
            }

            // Handle new uri here
            if (requestCode == 401 && selectedImage != null) {
                // Gallery (401) and camera (402) share the same handling; the path passed on is
                // imagePath from the last createTempFile call.
                FileInfo fi = getFileInfo(selectedImage);
                deliverResult(selectedImage, imagePath, fi);

            } else if (requestCode == 402 && selectedImage != null) {
                FileInfo fi = getFileInfo(selectedImage);
                deliverResult(selectedImage, imagePath, fi);

            } else if (requestCode == 403 && selectedImage != null) {

                // Browsed files (403) query all columns and look the name and size up by column
                // name. The name defaults to "unknown" and size stays -1 when there is no row or
                // the size column is null.
                String displayName = "unknown";
                int size = -1;
                String tempImagePath = imagePath;
                Cursor returnCursor =
                        getActivity().getContentResolver().query(selectedImage, null, null, null, null, null);
                try {

                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        displayName = returnCursor.getString(nameIndex);
                        Log.i("BaseCaptureDocsFragment", "Display Name: " + displayName);

                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        if (!returnCursor.isNull(sizeIndex)) {
                            size = returnCursor.getInt(sizeIndex);
                        }
                        Log.i("BaseCaptureDocsFragment", "Size: " + size);
                    }
                } finally {
                    if (returnCursor != null) returnCursor.close();
                }
                FileInfo fi = new FileInfo(size, displayName);
                deliverResult(selectedImage, tempImagePath, fi);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the temp Uri after recreation, so a camera result arriving at a rebuilt
            // fragment can still fall back to it.
            imageTempUri = savedInstanceState.getParcelable("path");
            Logger.getLogger("BaseCaptureDocsFragment").debug("onCreate: restore, mImagePath=" + imageTempUri);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("path", imageTempUri);
    }

    @Override
    public String getScreenName() {
        return "BaseCaptureDocsFragment";
    }

    /**
     * deliverResult calls exactly one of these two per result; onError is also called when a
     * dialog choice fails to start.
     */
    public interface CaptureCallback {
        void onFileSelected(Uri uri, String path, FileInfo info);
        void onError(Exception e);
    }

}
