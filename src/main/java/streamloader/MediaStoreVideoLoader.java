package streamloader;

import android.content.Context;
import android.net.Uri;

import f3.m_2;
import f3.n;
import f3.q_2;

import i3.t_2;

import java.io.InputStream;

/**
 * 加载视频媒体Uri的InputStream
 *
 * @see MediaStoreImageLoader
 */
public class MediaStoreVideoLoader implements m_2<Uri, InputStream> {
    public final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean a(Uri uri) {
        // Mirror of MediaStoreImageLoader: only uris with a "video" path segment are accepted.
        return d.a_2.m(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public m_2.a_2<InputStream> b(Uri uri, int width, int height, y2.d_2 options) {
        if (d.a_2.o(width, height)) {
            // If the frame option is absent, frame is null and the loader yields nothing.
            Long frame = options.c(t_2.d);
            // Only handled when the default frame (-1) is requested.
            if (frame != null && frame.longValue() == -1L) {
                return new m_2.a_2<>(new u3.c_2(uri), a3.b_2.c(this.appContext, uri, new a3.b_2.b_3(this.appContext.getContentResolver())));
            }
        }
        // Null for rejected sizes and for any frame other than -1.
        return null;
    }

    public static class Factory implements n<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public m_2<Uri, InputStream> c(q_2 multiFactory) {
            return new MediaStoreVideoLoader(context);
        }

        @Override
        public void a() {

        }
    }
}
