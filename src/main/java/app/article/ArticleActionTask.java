/*
 * Wraps a fragment and an action type as an RxJava Action, so that running it reports that action
 * type through the fragment's trackArticleAction.
 */
package app.article;

import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;

import io.reactivex.functions.Action;

public final class ArticleActionTask implements Action {
  public final NCLEventArticleFragment fragment;
  public final ArticleActionType actionType;

  public ArticleActionTask(NCLEventArticleFragment fragment, ArticleActionType actionType) {
    this.fragment = fragment;
    this.actionType = actionType;
  }

  @Override
  public final void run() {
    NCLEventArticleFragment articleFragment = fragment;
    ArticleActionType type = actionType;
    articleFragment.trackArticleAction(type);
  }
}
