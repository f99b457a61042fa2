/*
 * Handles the purchase action for an event article by recording a purchase action, then trying
 * in-app navigation and falling back to a web view. With a non-null event id and a host activity
 * that is a FragmentNavigator, it asks for fragment 16001 with a bundle holding the event id and
 * the fragment's articleId. A non-null fragment ends the run. In any other case, including a null
 * fragment from the navigator, a non-null URL opens in WebViewActivity under the "x-url" extra.
 * With neither an id nor a URL, only the tracking happens.
 */
package app.article;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.util.webview.WebViewActivity;

import common.BundleHelper;

import app.core.Preconditions;

import map.FragmentNavigator;

import io.reactivex.functions.Action;

public final class PurchaseArticleRunnable implements Action {
    public final String eventId;
    public final NCLEventArticleFragment fragment;
    public final String url;

    public PurchaseArticleRunnable(NCLEventArticleFragment nCLEventArticleFragment, String eventId, String url) {
        this.fragment = nCLEventArticleFragment;
        this.eventId = eventId;
        this.url = url;
    }

    @Override // app.rx.TimedTask
    public final void run() {
        NCLEventArticleFragment nCLEventArticleFragment = this.fragment;
        String articleEventId = this.eventId;
        String articleUrl = this.url;
        int counter = NCLEventArticleFragment.instanceCounter;
        Preconditions.checkNotNullParameter(nCLEventArticleFragment, "this$0");
        nCLEventArticleFragment.trackArticleAction(ArticleActionType.purchase);
        if (articleEventId != null) {
            FragmentActivity activity = nCLEventArticleFragment.getActivity();
            // An activity that is not a FragmentNavigator, including a null activity when the
            // fragment is detached, leaves navigator null and sends control to the URL fallback.
            boolean isNavigator = activity instanceof FragmentNavigator;
            BaseFragment baseFragment = null;
            FragmentNavigator navigator;
            if (isNavigator) {
                navigator = (FragmentNavigator) activity;
            } else {
                navigator = null;
            }
            if (navigator != null) {
                Bundle bundle = BundleHelper.stringBundle("event_id", articleEventId);
                bundle.putString("circles_event_id", nCLEventArticleFragment.articleId);
                baseFragment = navigator.createFragment(16001, false, bundle);
            }
            if (baseFragment != null) {
                return;
            }
        }
        if (articleUrl != null) {
            Intent intent = new Intent(nCLEventArticleFragment.getContext(), WebViewActivity.class);
            intent.putExtra("x-url", articleUrl);
            nCLEventArticleFragment.startActivity(intent);
        }
    }
}
