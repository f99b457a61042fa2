// Stand-in for the Zendesk Support SDK (zendesk.support): not served here. The help centre is an
// outside service: searches find nothing and articles are not found.
package zendesk.support;

import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import java.util.Collections;
import java.util.List;
import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        final HelpCenterProvider helpCenter = new HelpCenterProvider() {
            @Override
            public void getArticle(Long articleId, ZendeskCallback<Article> callback) {
                if (callback != null) callback.onError(new ErrorResponseAdapter("Article " + articleId + " not found"));
            }

            @Override
            public void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback) {
                if (callback != null) callback.onSuccess(Collections.<SearchArticle>emptyList());
            }
        };
        providerStore = new ProviderStore() {
            @Override
            public HelpCenterProvider helpCenterProvider() {
                return helpCenter;
            }
        };
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    /** Null until {@link #init} has run, as in the SDK. */
    public ProviderStore provider() {
        return providerStore;
    }
}
