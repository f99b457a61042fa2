package streamloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * 加载非视频媒体Uri的InputStream
 *
 * @see MediaStoreVideoLoader
 */
public class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {
    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not retained.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        // The check is the opposite of MediaStoreVideoLoader's, so a uri that passes isMediaStoreUri goes
        // to exactly one of the two. "video" must be a whole path segment.
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, com.bumptech.glide.load.Options options) {
        // Returns null when isThumbnailSize rejects the requested size.
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height) ?
                new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(this.appContext, uri)) : null;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(this.context);
        }

        @Override
        public void teardown() {

        }
    }
}
