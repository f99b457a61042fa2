/*
 * Turns a Glide bitmap load into an RxJava Function whose apply ignores its input and blocks until
 * the stored url decodes to a Bitmap; load failures surface as ExecutionException.
 */
package app.animation;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.functions.Function;
import images.ImageLoader;

import java.util.concurrent.ExecutionException;

/**
 *
 *     Loads bitmap, given the bitmap [url], and blocks until it is available.
 */
public final class BitmapLoadFunction implements Function {
    public final Activity activity;
    public final String url;

    @Override
    public final Object apply(Object it) throws InterruptedException, ExecutionException {
        // With disk and memory caching both off, every apply fetches and decodes the url again.
        RequestBuilder<Bitmap> request = ImageLoader.with(this.activity).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        return request.load(this.url).submit().get();
    }

    public BitmapLoadFunction(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
