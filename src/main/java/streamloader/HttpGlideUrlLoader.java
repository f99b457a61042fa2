package streamloader;

import f3.f_2;
import f3.l_2;
import f3.m_2;
import f3.n;
import f3.q_2;

import java.io.InputStream;

import z2.j_2;

/**
 * 加载Http资源的URL加载器
 *
 */
public class HttpGlideUrlLoader implements m_2<f_2, InputStream> {
    /**
     * The timeout in milliseconds passed to {@link j_2}.
     */
    public static final y2.c_2<Integer> TIMEOUT = y2.c_2.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    /**
     * Shared with every other loader made by the same Factory. It may be null, in which case no
     * url is reused.
     */
    public final l_2<f_2, f_2> modelCache;

    /**
     * @param modelCache cache of urls, may be null
     */
    public HttpGlideUrlLoader(l_2<f_2, f_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean a(f_2 model) {
        // Every f_2 model is accepted.
        return true;
    }

    @Override
    public m_2.a_2<InputStream> b(f_2 model, int width, int height, y2.d_2 options) {
        f_2 url = model;
        if (modelCache != null) {
            // Reuse a cached equal url if present, otherwise cache this one.
            l_2.b_2 key = l_2.b_2.a(model, 0, 0);
            Object cached = modelCache.a.a(key);
            key.b();
            f_2 cachedUrl = (f_2) cached;
            if (cachedUrl == null) {
                // The insert uses a fresh key because b() has already been called on the lookup
                // key.
                l_2.b_2 newKey = l_2.b_2.a(model, 0, 0);
                modelCache.a.d(newKey, model);
            } else {
                // An equal url found in the cache is used in place of the one passed in, for both
                // the key and the fetcher.
                url = cachedUrl;
            }
        }
        // Timeout in milliseconds, read from the request options.
        int timeout = options.c(TIMEOUT);
        return new m_2.a_2<>(url, new j_2(url, timeout));
    }

    /**
     * Factory for {@link HttpGlideUrlLoader}s.
     */
    public static class Factory implements n<f_2, InputStream> {
        /**
         * One cache per factory, so all loaders built from it share the same entries.
         */
        public final l_2<f_2, f_2> modelCache = new l_2<>(500L);

        @Override
        public void a() {
            // Do nothing.
        }

        @Override
        public m_2<f_2, InputStream> c(q_2 multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }
    }
}
