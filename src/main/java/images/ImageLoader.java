package images;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.glide.ImageRequestManager;

import com.bumptech.glide.Glide;

/**
 * Entry point for image requests: hands out the app's ImageRequestManager for a context, view or
 * fragment, the request manager that the app's Glide module makes.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    /**
     * Sets up the image pipeline ahead of the first request.
     */
    public static void initialize(Context context) {
        Glide.get(context);
    }

    /**
     * Drops the images cached in memory now and those on disk on a background thread.
     */
    public static void clearCache(Context context) {
        Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
