package streamloader;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 通过Glide加载标准http/https的Uri
 *
 */
public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Uri schemes we can handle.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Uri model) {
        // The match is exact and case-sensitive, so "HTTP" is rejected. A uri with no scheme gives
        // null, which the set never contains.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, com.bumptech.glide.load.Options options) {
        // The whole uri string is wrapped in an GlideUrl and handed on; width, height and options pass
        // through unchanged.
        return urlLoader.buildLoadData(new GlideUrl(model.toString(), Headers.DEFAULT), width, height,
                options);
    }

    /**
     * Factory for loading {@link InputStream}s from http/https {@link Uri}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Whichever loader is registered for GlideUrl to InputStream does the actual fetch.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
