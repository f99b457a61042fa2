package app.animation;

import android.app.Activity;
import android.graphics.Bitmap;

import caching.CachePolicy;
import io.reactivex.functions.Function;
import images.ImageLoader;
import requests.ImageRequest;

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
        ImageRequest request = ImageLoader.with(this.activity).asBitmap().diskCacheStrategy(CachePolicy.NONE).skipMemoryCache(true);
        request.model = this.url;
        // model is set directly on the request, so isModelSet has to be flagged by hand.
        request.isModelSet = true;
        return (Bitmap) request.submit().get();
    }

    public BitmapLoadFunction(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
