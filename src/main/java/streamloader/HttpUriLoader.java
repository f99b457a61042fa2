package streamloader;

import android.net.Uri;

import f3.f_2;
import f3.g_2;
import f3.m_2;
import f3.n;
import f3.q_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 通过Glide加载标准http/https的Uri
 *
 */
public class HttpUriLoader implements m_2<Uri, InputStream> {

    /**
     * Uri schemes we can handle.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));

    public final m_2<f_2, InputStream> urlLoader;

    public HttpUriLoader(m_2<f_2, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean a(Uri model) {
        // The match is exact and case-sensitive, so "HTTP" is rejected. A uri with no scheme gives
        // null, which the set never contains.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    @Override
    public m_2.a_2<InputStream> b(Uri model, int width, int height, y2.d_2 options) {
        // The whole uri string is wrapped in an f_2 and handed on; width, height and options pass
        // through unchanged.
        return urlLoader.b(new f_2(model.toString(), g_2.a), width, height,
                options);
    }

    /**
     * Factory for loading {@link InputStream}s from http/https {@link Uri}s.
     */
    public static class Factory implements n<Uri, InputStream> {
        @Override
        public void a() {
            // Do nothing.
        }

        @Override
        public m_2<Uri, InputStream> c(q_2 multiFactory) {
            // Whichever loader is registered for f_2 to InputStream does the actual fetch.
            return new HttpUriLoader(multiFactory.c(f_2.class, InputStream.class));
        }
    }
}
