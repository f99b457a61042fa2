/*
 * Downloads an image from a URL and wraps the decoded bitmap in a Single.
 */
package app.quilt.api;

import io.reactivex.Single;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import app.core.Preconditions;

public final class UrlBitmapLoader implements Callable {
    public final String url;

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        String url = this.url;
        Preconditions.checkNotNullParameter(url, "$url");
        // try-with-resources closes the stream even if decoding throws, and an IOException from
        // opening or reading the URL propagates from call().
        try (InputStream in = new URL(url).openStream()) {
            return Single.just(BitmapFactoryInstrumentation.decodeStream(in));
        }
    }

    public UrlBitmapLoader(String url) {
        this.url = url;
    }
}
