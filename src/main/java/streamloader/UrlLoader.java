package streamloader;

import f3.f_2;
import f3.m_2;
import f3.n;
import f3.q_2;

import java.io.InputStream;
import java.net.URL;

/**
 * 通过标准URL读取InputStream
 *
 */
public class UrlLoader implements m_2<URL, InputStream> {
    public final m_2<f_2, InputStream> urlLoader;

    public UrlLoader(m_2<f_2, InputStream> multiUrlLoader) {
        this.urlLoader = multiUrlLoader;
    }

    @Override
    public boolean a(URL model) {
        // Every URL is accepted, and any failure is left to the delegate.
        return true;
    }

    @Override
    public m_2.a_2<InputStream> b(URL model, int width, int height, y2.d_2 options) {
        // The URL is wrapped in an f_2 so the f_2 loader handles it. The other arguments pass
        // through unchanged.
        return urlLoader.b(new f_2(model), width, height, options);
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class Factory implements n<URL, InputStream> {
        @Override
        public void a() {
            // Do nothing.
        }

        @Override
        public m_2<URL, InputStream> c(q_2 multiFactory) {
            // Delegates to whatever loader is registered for f_2 to InputStream.
            return new UrlLoader(multiFactory.c(f_2.class, InputStream.class));
        }
    }
}
