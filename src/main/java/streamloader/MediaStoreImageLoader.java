package streamloader;

import android.content.Context;
import android.net.Uri;

import f3.m_2;
import f3.n;
import f3.q_2;

import java.io.InputStream;

/**
 * 加载非视频媒体Uri的InputStream
 *
 * @see MediaStoreVideoLoader
 */
public class MediaStoreImageLoader implements m_2<Uri, InputStream> {
    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not retained.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean a(Uri uri) {
        // The check is the opposite of MediaStoreVideoLoader's, so a uri that passes d.a_2.m goes
        // to exactly one of the two. "video" must be a whole path segment.
        return d.a_2.m(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public m_2.a_2<InputStream> b(Uri uri, int width, int height, y2.d_2 options) {
        // Returns null when d.a_2.o rejects the requested size.
        return d.a_2.o(width, height) ?
                new m_2.a_2<>(new u3.c_2(uri), a3.b_2.c(this.appContext, uri, new a3.b_2.a_2(this.appContext.getContentResolver()))) : null;
    }

    public static class Factory implements n<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public m_2<Uri, InputStream> c(q_2 multiFactory) {
            return new MediaStoreImageLoader(this.context);
        }

        @Override
        public void a() {

        }
    }
}
