/*
 * Handles the view action for an event article. It records a view action on the fragment and, when
 * a URL was supplied, opens it in WebViewActivity through the "x-url" extra. A null URL leaves
 * only the tracking call.
 */
package app.article;

import android.content.Intent;

import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.util.webview.WebViewActivity;

import app.core.Preconditions;

import io.reactivex.functions.Action;

public final class ViewArticleRunnable implements Action {
    public final NCLEventArticleFragment fragment;
    public final String url;

    public ViewArticleRunnable(NCLEventArticleFragment nCLEventArticleFragment, String url) {
        this.fragment = nCLEventArticleFragment;
        this.url = url;
    }

    @Override // app.rx.TimedTask
    public final void run() {
        NCLEventArticleFragment nCLEventArticleFragment = this.fragment;
        String articleUrl = this.url;
        int counter = NCLEventArticleFragment.instanceCounter;
        Preconditions.checkNotNullParameter(nCLEventArticleFragment, "this$0");
        nCLEventArticleFragment.trackArticleAction(ArticleActionType.view);
        // startActivity is called on the fragment itself, so the fragment must still be attached
        // to a host when this action runs.
        if (articleUrl != null) {
            Intent intent = new Intent(nCLEventArticleFragment.getContext(), WebViewActivity.class);
            intent.putExtra("x-url", articleUrl);
            nCLEventArticleFragment.startActivity(intent);
        }
    }
}
