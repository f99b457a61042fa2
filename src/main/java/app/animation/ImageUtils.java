/*
 * Brings images from content URIs into the app's private files directory and re-encodes them at a
 * bounded size. copyAndCompressFile chains the steps: copyFile streams the raw bytes in,
 * decodeSampledBitmap decodes at a reduced power-of-two size, resizeBitmap center-crops small
 * images, rotateBitmapByExif corrects orientation from the copy's EXIF data, and the result
 * overwrites the copy as a JPEG. getUriFromBitmap2 goes the other way, saving a bitmap to a temp
 * folder and exposing it through a FileProvider URI.
 */
package app.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.exifinterface.media.ExifInterface;
import logging.Logger2;
import androidx.core.content.FileProvider;

/**
 *
 *     Provides functionality for handling images.
 */
@Instrumented
public class ImageUtils {

    private static final String LOG_TAG = "ImageUtils";

    /**
     * Any isLarge other than 0 keeps the sampled decode without cropping; 0 crops to exactly 700
     * by 700. Returns null if the copy fails. Later exceptions are logged, and the result is then
     * null or the output File, depending on whether the File was created before the failure.
     */
    public static File copyAndCompressFile(Context context, String folder, String targetFileName, Uri fileUri, int isLarge) {
        Context appContext = context.getApplicationContext();

        FileOutputStream outputStream = null;
        File outputFile = null;
        Bitmap bitmap = null;

        try {
            // The copy and the final output share folder and file name, so the compressed image
            // ends up overwriting the copied original.
            File targetFile = copyFile(context, folder, targetFileName, fileUri);

            if (targetFile == null || !targetFile.exists()) return null;


            if (isLarge != 0) {
                // Sampling only halves in powers of two, so the result can stay well above 1024;
                // for example, a 4000 by 3000 photo decodes at 2000 by 1500.
                bitmap = decodeSampledBitmap(targetFile.getPath(), 1024, 1024);
            } else {
                bitmap = decodeSampledBitmap(targetFile.getPath(), 700, 700);
                // resizeBitmap recycles the sampled bitmap and returns a new 700 by 700 one, so
                // only the returned bitmap may be used from here on.
                bitmap = resizeBitmap(bitmap, 700, 700);
            }

            Logger2.forTag(LOG_TAG).debug("copyAndCompressFile: copyAndCompressFile, bitmap width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());

            File imageDirectory = new File(appContext.getFilesDir(), folder);
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }

            outputFile = new File(imageDirectory, targetFileName);


            // Must run before the FileOutputStream below is opened: opening truncates the copied
            // file, and its EXIF orientation is read from this same path.
            bitmap = rotateBitmapByExif(bitmap, outputFile.getPath());
            outputStream = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);

        } catch (Exception e) {
            Logger2.sink.warn(e.getMessage());

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger2.sink.warn(e.getMessage());
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return outputFile;
    }

    /**
     * Copies the URI's bytes into the folder under the files directory, creating the folder if
     * needed, and returns that File. Returns null for a null URI or on any exception, after
     * printing its stack trace.
     */
    public static File copyFile(Context context, String folder, String targetFileName, Uri fileUri) {
        Context appContext = context.getApplicationContext();

        if (fileUri == null) return null;

        InputStream is = null;
        OutputStream os = null;

        try {

            File imageDirectory = new File(appContext.getFilesDir(), folder);
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }

            File outputFile = new File(imageDirectory, targetFileName);

            // Opening a FileOutputStream on the destination would truncate it before it could be
            // read, so a file URI that already names the destination is returned as is.
            if (fileUri.equals(Uri.fromFile(outputFile))) {
                Logger2.forTag(LOG_TAG).debug("copyFile: can not copy, already there, fileUri=" + fileUri);
                return outputFile;
            }

            os = new FileOutputStream(outputFile);
            is = context.getContentResolver().openInputStream(fileUri);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1; write uses length, so a short final
            // chunk adds no stale bytes.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            // Flushing the output file stream
            os.flush();

            Logger2.forTag(LOG_TAG).debug("copyFile: copied, fileUri=" + fileUri + ", outputFile=" + outputFile + ", outputFile length=" + outputFile.length());
            return outputFile;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception innerException) {
                    innerException.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception innerException) {
                    innerException.printStackTrace();
                }
            }
        }
    }


    /**
     * A scale of -1 on an axis mirrors the image along that axis; createBitmap builds the result
     * with filtering on.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Gets URI for given bitmap.
     */
    public static Uri getUriFromBitmap2(Context context, Bitmap bitmap, String fileName) {
        Context appContext = context.getApplicationContext();
        Uri photoUri = null;


        // Names ending in jpg, jpeg or png, in any case, are kept, and any other name gets .jpeg
        // appended. Example: avatar becomes avatar.jpeg, and photo.PNG stays as is.
        Pattern regex = Pattern.compile(".+(jpe?g|png)$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = regex.matcher(fileName);
        if (!matcher.matches()) {
            fileName = fileName + ".jpeg";
        }


        try {
            //Write file
            File imageDirectory = new File(appContext.getFilesDir(), "/Circles/Images/.temp");
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }

            final File finalFile = new File(imageDirectory, fileName);
            // The authority must match a FileProvider declared for this package; otherwise
            // getUriForFile throws, and the method returns null.
            String authorities = appContext.getPackageName() + ".ui.profile.GenericFileProvider";

            FileOutputStream stream = new FileOutputStream(finalFile);
            // PNG is used only when the name ends in lowercase png; every other name is encoded as
            // JPEG at quality 80.
            bitmap.compress(fileName.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, stream);

            stream.flush();
            stream.close();

            photoUri = FileProvider.getUriForFile(appContext, authorities, finalFile);
            Logger2.sink.debug("getUriFromBitmap() -> %s", photoUri.toString());
        } catch (Throwable t) {
            Logger2.error(t, "Unable to generate URI for bitmap");
        }

        return photoUri;
    }

    /**
     * Height comes before width in the parameters. Returns null when the bounds pass cannot read
     * the file. Otherwise it decodes with the largest power-of-two sample that keeps both decoded
     * dimensions above the request, or 1 if either dimension is already within it.
     */
    public static Bitmap decodeSampledBitmap(String filename, int reqHeight, int reqWidth) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(filename, options);

        if (options.mCancel || -1 == options.outWidth || -1 == options.outHeight) {
            return null;
        }

        int sampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;

            // Example: a 3000 by 4000 image with a 700 by 700 request has halves 1500 and 2000.
            // Both exceed 700 at sample 1 and again at sample 2 (750 and 1000), so sampleSize
            // reaches 4, where 375 fails; the decode comes out at 750 by 1000.
            while ((halfHeight / sampleSize) > reqHeight && (halfWidth / sampleSize) > reqWidth) {
                sampleSize *= 2;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = sampleSize;
        // The same options object is reused, so inJustDecodeBounds must be cleared for the second
        // pass to return pixels.
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap source = BitmapFactoryInstrumentation.decodeFile(filename, options);

        return source;
    }

    /**
     * Rotates image depending on EXIF tags.
     */
    public static Bitmap rotateBitmapByExif(Bitmap source, String path) {
        // An empty path, an unreadable EXIF block or an unhandled orientation each return source
        // unchanged.
        if (TextUtils.isEmpty(path)) return source;

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }

        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        // Only orientations 1 to 4, 6 and 8 are handled; 5 and 7, which combine a flip with a
        // quarter turn, fall to default. Transformed cases return a new bitmap.
        switch (orientation) {
            case 1: // normal
                return source;
            case 2: // flipped horizontally
                return flipBitmap(source, true, false);
            case 3: // rotated 180
                return rotateBitmap(source, 180);
            case 4: // flipped vertically
                return flipBitmap(source, false, true);
            case 6: // rotated 90
                return rotateBitmap(source, 90);
            case 8: // rotated 270
                return rotateBitmap(source, 270);
            default:
                return source;
        }
    }

    /**
     * createBitmap sizes the output to the rotated bounds, so 90 or 270 degrees swap width and
     * height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales source to cover newWidth by newHeight while keeping its aspect ratio, centers it and
     * crops the overflow. It consumes source, recycling it before returning, so callers must keep
     * only the result.
     */
    public static Bitmap resizeBitmap(Bitmap source, int newHeight, int newWidth) throws IllegalArgumentException {

        if (source == null) {
            throw new IllegalArgumentException("source must not be null!");
        }

        int width = source.getWidth();
        int height = source.getHeight();

        float scaleX = newWidth / (float) width;
        float scaleY = newHeight / (float) height;
        // Taking the larger scale makes the image fill both axes. Example: 1400 by 700 into 700 by
        // 700 gives scaleX 0.5 and scaleY 1.0, so a scale of 1.0 keeps it at 1400 by 700.
        float scaleXY = Math.max(scaleX, scaleY);
        float scaledWidth = scaleXY * width;
        float scaledHeight = scaleXY * height;
        // Negative offsets center the overflow: in that example, left is (700 - 1400) / 2 = -350,
        // so 350 pixels are cut from each side.
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());

        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        source.recycle();

        return dest;
    }

}
