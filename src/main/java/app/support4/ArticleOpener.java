/*
 * Success handler for fetching a help article: it runs the optional onDone callback, dismisses the
 * progress dialog and opens the article in the help-center viewer with its contact-us button
 * hidden.
 */
package app.support4;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.function.Consumer;

import zendesk.support.Article;
import zendesk.support.guide.ViewArticleActivity;

import app.core.Preconditions;

public final class ArticleOpener implements Consumer {
    public final Runnable onDone;
    public final ProgressDialog dialog;
    public final Context context;

    @Override
    public final void accept(Object obj) {
        Runnable onDone = this.onDone;
        ProgressDialog pd = this.dialog;
        Context context = this.context;
        Article article = (Article) obj;
        Preconditions.checkNotNullParameter(pd, "$pd");
        Preconditions.checkNotNullParameter(context, "$context");
        Preconditions.checkNotNullParameter(article, "it");
        // Follows the same order of steps as ArticleErrorRunnable, so either path leaves the
        // dialog dismissed.
        if (onDone != null) {
            onDone.run();
        }
        pd.dismiss();
        ViewArticleActivity.builder(article).withContactUsButtonVisible(false).show(context);
    }

    public ArticleOpener(Runnable onDone, ProgressDialog dialog, Context context) {
        this.onDone = onDone;
        this.dialog = dialog;
        this.context = context;
    }
}
