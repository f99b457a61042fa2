/*
 * Handles a delivered list of article search results for the search fragment. It hides the
 * progress indicator and hands the list to the fragment's search adapter when one exists. When the
 * list is not empty, it also reports the ids of the results to the support search repository. It
 * touches the fragment's views, so it has to run on the thread that owns those views.
 */
package app.adapters;

import android.view.View;
import app.support3.QuaneTraList;
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;
import content.ArticleSummary;

import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchArticlesConsumer implements Consumer {
    public final /* synthetic */ SupportSearchFragment fragment;

    public /* synthetic */ SearchArticlesConsumer(SupportSearchFragment supportSearchFragment) {
        this.fragment = supportSearchFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SupportSearchFragment supportSearchFragment = this.fragment;
        List list = (List) obj;
        // value unused; the read only makes sure the fragment class is initialized
        int i = SupportSearchFragment.DEFAULT_INDEX;
        // Both checks throw if the fragment or the list is null, before any view is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportSearchFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "searchArticles");
        supportSearchFragment.searchProgress.setVisibility(View.GONE);
        QuaneTraList quaneTraList = supportSearchFragment.getSearchAdapter();
        if (quaneTraList != null) {
            // An empty list still goes to the adapter; only the tracking step below is skipped for
            // it.
            quaneTraList.setArticles(list);
        }
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each element must be an ArticleSummary, and its id becomes text in result order:
                // ids 12 and 7 give ["12", "7"].
                arrayList.add(String.valueOf(((ArticleSummary) iterator.next()).id));
            }
            List articleIds = kotlin.collections.CollectionsKt.toList(arrayList);
            supportSearchFragment.getSupportSearchRepository().trackSearchResults(articleIds);
        }
    }
}
