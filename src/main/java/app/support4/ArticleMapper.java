/*
 * Fills in defaults for a missing section, body and title before building the app's article model.
 */
package app.support4;

import java.util.function.Consumer;

import java.util.List;

import zendesk.support.Article;

import app.core.Preconditions;
import content.HelpArticle;

/**
 * Converts a Zendesk Article into HelpArticle and passes it to callback.
 */
public final class ArticleMapper implements Consumer {
    public final Consumer callback;

    public ArticleMapper(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        Consumer callback = this.callback;
        Article article = (Article) obj;
        Preconditions.checkNotNullParameter(article, "article");
        // With no callback, nothing is built, although the article is still checked first.
        if (callback != null) {
            Long id = article.getId();
            Long sectionId = article.getSectionId();
            // Missing fields get defaults: an article with a null section, body and title becomes
            // a HelpArticle with section -1 and an empty title and body.
            if (sectionId == null) {
                sectionId = -1L;
            }
            Long l = sectionId;
            String body = article.getBody();
            String str = "";
            if (body == null) {
                body = str;
            }
            String title = article.getTitle();
            if (title != null) {
                str = title;
            }
            List<String> labelNames = article.getLabelNames();
            Preconditions.checkNotNullMessage(id, "id");
            long longValue = id.longValue();
            long longValue2 = l.longValue();
            Preconditions.checkNotNullMessage(labelNames, "labelNames");
            // The argument order is ID, title, body, section ID, labels, and str holds the title
            // here.
            callback.accept(new HelpArticle(longValue, str, body, longValue2, labelNames));
        }
    }
}
