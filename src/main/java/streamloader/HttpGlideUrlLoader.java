/*
 * A Glide ModelLoader that streams a GlideUrl over HTTP through HttpUrlFetcher. When a model cache
 * is present, an equal url already cached is reused in place of the new instance. The read timeout
 * comes from the request options and defaults to 2500 ms. The Factory holds one cache and gives it
 * to every loader it builds, so they all share the same url instances.
 */
package streamloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.data.HttpUrlFetcher;

/**
 * 加载Http资源的URL加载器
 *
 */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * The timeout in milliseconds passed to {@link HttpUrlFetcher}.
     */
    public static final com.bumptech.glide.load.Option<Integer> TIMEOUT = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    /**
     * When null, buildLoadData uses each incoming url as given.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    /**
     * @param modelCache cache of urls, may be null
     */
    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl model is accepted.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, com.bumptech.glide.load.Options options) {
        GlideUrl url = model;
        if (modelCache != null) {
            // Reuse a cached equal url if present, otherwise cache this one.
            GlideUrl cachedUrl = modelCache.get(model, 0, 0);
            if (cachedUrl == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                url = cachedUrl;
            }
        }
        // options.get falls back to the option's 2500 ms default when the request sets no timeout.
        int timeout = options.get(TIMEOUT);
        // The same url serves as the cache key and as the address HttpUrlFetcher opens.
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    /**
     * Factory for {@link HttpGlideUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Holds up to 500 entries and is shared by every loader this factory builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }
    }
}
