/*
 * Glide data fetcher that downloads an image URL over OkHttp and hands Glide a length-checked
 * InputStream. loadData builds a request from the GlideUrl and its headers, stores Glide's
 * callback and enqueues the call with this object as the OkHttp callback, so onResponse or
 * onFailure reports back later on OkHttp's thread. The response body and stream are kept in fields
 * so cleanup can close them after Glide has read the data, and cancel can stop the in-flight call
 * from another thread.
 */
package app.network.okhttp;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.util.ContentLengthInputStream;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * A DataFetcher that retrieves an {@link InputStream} for a Url.
 */
@Instrumented
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    /**
     * When this is an OkHttpClient, calls are created through the instrumentation wrapper; any
     * other factory is used directly.
     */
    public final Call.Factory callFactory;
    public final GlideUrl model;
    /**
     * volatile because cancel may run on a different thread from the one loadData assigns it on.
     */
    public volatile Call call;
    /**
     * Set in loadData, used by onResponse and onFailure, and cleared in cleanup.
     */
    public DataFetcher.DataCallback<? super InputStream> callback;
    public ResponseBody responseBody;
    public InputStream stream;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl model) {
        this.callFactory = callFactory;
        this.model = model;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // A failure closing the stream is swallowed so that the response body below is still
        // closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Dropping the callback stops this fetcher from holding on to Glide's request once loading
        // is finished.
        callback = null;
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority,
                         final DataFetcher.DataCallback<? super InputStream> callback) {
        final Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            final String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }

        Request request = (requestBuilder instanceof Request.Builder)
                ? OkHttp3Instrumentation.build(requestBuilder)
                : requestBuilder.build();
        this.callback = callback;
        call = (callFactory instanceof OkHttpClient)
                ? OkHttp3Instrumentation.newCall((OkHttpClient) callFactory, request)
                : callFactory.newCall(request);
        // enqueue is asynchronous: loadData returns at once and the result arrives through
        // onResponse or onFailure.
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        responseBody = response.body();
        if (response.isSuccessful()) {
            // A successful response without a body fails requireNonNull with a
            // NullPointerException carrying this message.
            long contentLength = Objects.requireNonNull(responseBody, "Argument must not be null").contentLength();
            InputStream inputStream = responseBody.byteStream();
            stream = ContentLengthInputStream.obtain(inputStream, contentLength);
            callback.onDataReady(stream);
        } else {
            // Responses outside the 200 to 299 range become a Glide HttpException with the status
            // message and code; the body is still stored, so cleanup closes it.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
