// Stand-in for the Zendesk Support SDK (zendesk.support): not served here.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.List;

public interface HelpCenterProvider {
    void getArticle(Long articleId, ZendeskCallback<Article> callback);

    void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback);
}
