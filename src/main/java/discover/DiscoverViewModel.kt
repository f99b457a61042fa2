/*
 * Loads discover articles for a fixed tag filter and exposes them as LiveData. onRefreshData wraps
 * each fetched item in a DiscoverEventItem and posts the list to the same holder that getData
 * returns. performArticleAction sends an article action and does not read its result.
 */
package discover

import androidx.lifecycle.MutableLiveData
import app.events.DiscoverEventItem
import app.network.mapper.FeedRepository
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class DiscoverViewModel(private val discoverRepository: FeedRepository) :
    BaseViewModel<List<DiscoverEventItem>>() {

    private val articles = MutableLiveData<List<DiscoverEventItem>>()
    fun performArticleAction(id: String, actionType: ArticleActionType) {
        // The returned disposable is added to disposables, so the request's
        // lifetime follows this model's subscriptions.
        disposables.add(discoverRepository.sendArticleAction(id, actionType).subscribe())
    }

    override fun onRefreshData() {
        val tags = mapOf(Pair("tags", "sistic"))
        // The chain turns the fetched list into single items, wraps each one, and gathers them
        // back into one list, so observers get a single full list per refresh.
        disposables.add(discoverRepository.getDiscoverArticles(tags)
            .flatMapIterable { it }
            .map { DiscoverEventItem(it) }
            .toList()
            .subscribe({ getData().value = it }) { })
    }

    override fun getData(): MutableLiveData<List<DiscoverEventItem>> {
        return articles
    }

}
