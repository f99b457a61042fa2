// Stand-in for the Zendesk Support SDK (zendesk.support): not served here. Its help centre is asked over
// HTTP, as the SDK asks it: at the help centre's address where one is set, else (that address is a hidden
// value, empty here) at the server that the app is pointed at (server_settings), at the app's port.
package zendesk.support;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Function;
import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private static final Executor NETWORK = Executors.newSingleThreadExecutor();

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        final HelpCenterProvider helpCenter = new HelpCenterProvider() {
            @Override
            public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
                get(zendesk, "api/v2/help_center/articles/" + articleId + ".json",
                        json -> article(json.getAsJsonObject("article")), callback);
            }

            @Override
            public void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback) {
                String path = "api/v2/help_center/articles/search.json?query=" + Uri.encode(search.getQuery())
                        + "&label_names=" + Uri.encode(String.join(",", search.getLabelNames()));
                get(zendesk, path, json -> {
                    List<SearchArticle> found = new ArrayList<>();
                    for (JsonElement e : json.getAsJsonArray("results")) found.add(new SearchArticle(article(e.getAsJsonObject())));
                    return found;
                }, callback);
            }
        };
        providerStore = new ProviderStore() {
            @Override
            public HelpCenterProvider helpCenterProvider() {
                return helpCenter;
            }
        };
    }

    /** Asks the help centre off the main thread; the callback gets the answer (or the error) on it. */
    private static <T> void get(Zendesk zendesk, String path, Function<JsonObject, T> read, ZendeskCallback<T> callback) {
        String base = zendesk.getZendeskUrl();
        if (base == null || base.isEmpty()) {
            Context context = zendesk.getContext();
            Uri server = Uri.parse(context.getSharedPreferences("server_settings", Context.MODE_PRIVATE)
                    .getString("setting_server_url", ""));
            base = "https://" + server.getHost() + ":" + app.config2.AppConfig.keyId;
        }
        String url = base.replaceAll("/+$", "") + "/" + path;
        NETWORK.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // No identity or authorization header is sent here, whereas the SDK authenticates
                // each help-centre request with the identity set on Zendesk.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) throw new java.io.IOException("HTTP " + connection.getResponseCode());
                T value;
                try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    value = read.apply(JsonParser.parseReader(in).getAsJsonObject());
                }
                if (callback != null) main.post(() -> callback.onSuccess(value));
            } catch (Exception e) {
                if (callback != null) main.post(() -> callback.onError(new ErrorResponseAdapter(url + ": " + e)));
            }
        });
    }

    private static Article article(JsonObject json) {
        List<String> labels = new ArrayList<>();
        for (JsonElement l : json.getAsJsonArray("label_names")) labels.add(l.getAsString());
        return new Article(json.get("id").getAsLong(), json.get("section_id").getAsLong(),
                json.get("title").getAsString(), json.get("body").getAsString(), labels);
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    /** Null until {@link #init} has run, as in the SDK. */
    public ProviderStore provider() {
        return providerStore;
    }
}
