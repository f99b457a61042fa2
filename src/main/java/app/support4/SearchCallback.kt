/*
 * Adapts a Zendesk search callback into plain summaries. On success each SearchArticle becomes an
 * ArticleSummary of id and title, with a null title turned into an empty string. On error the
 * optional runnable runs, if one was given.
 */
package app.support4

import com.zendesk.service.ZendeskCallback
import com.zendesk.service.ErrorResponse
import content.ArticleSummary
import java.util.function.Consumer
import zendesk.support.SearchArticle

@Suppress("unchecked_cast")
internal class SearchCallback(val callback: Consumer<List<ArticleSummary>>, val errorCallback: Runnable?) : ZendeskCallback<List<*>>() {
    override fun onSuccess(result: List<*>) {
        val data = result as List<SearchArticle>
        val summaries = data.map { article ->
            ArticleSummary(article.article.id.toLong(), article.article.title ?: "")
        }
        callback.accept(summaries)
    }

    override fun onError(err: ErrorResponse) {
        errorCallback?.run()
    }
}
