package discover

import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.c_2
import app.events.DiscoverEventItem
import app.network.mapper.FeedRepository
import com.alsabex.api.model.newsfeed.ArticleActionType
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class DiscoverViewModel(private val discoverRepository: FeedRepository) :
    BaseViewModel<List<DiscoverEventItem>>() {

    private val articles = MutableLiveData<List<DiscoverEventItem>>()
    fun performArticleAction(id: String, actionType: ArticleActionType) {
        // The returned disposable is handed to c_2.o together with disposables, so the request's
        // lifetime follows this model's subscriptions.
        c_2.o(disposables, discoverRepository.sendArticleAction(id, actionType).h())
    }

    override fun onRefreshData() {
        val tags = mapOf(Pair("tags", "sistic"))
        // Each refresh fetches only articles tagged "sistic", wraps each in a DiscoverEventItem
        // and publishes the whole list at once; errors are swallowed and leave the previous list
        // in place.
        c_2.o(disposables, discoverRepository.getDiscoverArticles(tags)
            .flatMapIterable { it }
            .map { DiscoverEventItem(it) }
            .toList()
            .subscribe({ getData2().value = it }) { })
    }

    override fun getData2(): MutableLiveData<List<DiscoverEventItem>> {
        return articles
    }

}
