package streamloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * 通过标准URL读取InputStream
 *
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> multiUrlLoader) {
        this.urlLoader = multiUrlLoader;
    }

    @Override
    public boolean handles(URL model) {
        // Every URL is accepted, and any failure is left to the delegate.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height, com.bumptech.glide.load.Options options) {
        // The URL is wrapped in an GlideUrl so the GlideUrl loader handles it. The other arguments pass
        // through unchanged.
        return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Delegates to whatever loader is registered for GlideUrl to InputStream.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
