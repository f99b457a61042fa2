/*
 * A Glide ModelLoader that streams thumbnails of MediaStore video uris. It accepts only MediaStore
 * uris that have a whole "video" path segment. It builds load data only for thumbnail sizes when
 * the target frame option is -1, and otherwise returns null so that other registered loaders can
 * try.
 */
package streamloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

/**
 * 加载视频媒体Uri的InputStream
 *
 * @see MediaStoreImageLoader
 */
public class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Holds the application context, so the loader never keeps an activity alive.
     */
    public final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, com.bumptech.glide.load.Options options) {
        if (com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height)) {
            // A missing TARGET_FRAME option gives null, and the uri then falls through to the null
            // return.
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            // Only handled when the default frame (-1) is requested.
            if (frame != null && frame.longValue() == -1L) {
                // The load is keyed by the uri alone, so each cached thumbnail is reused for that
                // uri.
                return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(this.appContext, uri));
            }
        }
        return null;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(context);
        }

        @Override
        public void teardown() {

        }
    }
}
