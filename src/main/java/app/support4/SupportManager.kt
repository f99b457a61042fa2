/*
 * Initialises the Zendesk core and Support SDKs and loads help-center articles by id. Each load
 * first sets an anonymous identity built from supportConfig, using its description as the email
 * and its name as the name. The result then reaches the caller's Consumer or error Runnable
 * through ArticleCallback. openArticle shows a progress dialog and hands it to ArticleOpener and
 * ArticleErrorRunnable.
 */
package app.support4

import android.app.ProgressDialog
import android.content.Context
import com.zendesk.service.ZendeskCallback
import com.zendesk.service.ErrorResponse
import app.model3.ContactInfo
import app.model3.NamedEntity
import com.alsabex.selfcare.id.R
import java.util.function.Consumer
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Article
import zendesk.support.Support

internal class SupportManager(context: Context, contactInfo: ContactInfo, val supportConfig: NamedEntity) {

    init {
        // The core must be initialised first, since Support.init takes the core instance.
        Zendesk.INSTANCE.init(context, contactInfo.getSubtitle(), contactInfo.getTitle(), contactInfo.getUrl())
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    fun loadArticle(articleId: Long, callbackFun: Consumer<in Article>, errorFun: Runnable?) {
        // Ids of zero or below return at once, with neither callback called and no identity set.
        if (articleId <= 0) return
        applyIdentity()
        val callback = ArticleCallback(callbackFun, errorFun)
        Support.INSTANCE.provider()!!.helpCenterProvider().getArticle(articleId, callback)
    }

    fun openArticle(context: Context, articleId: Long, onFinish: Runnable? = null, onError: Runnable? = null) {
        val progress = ProgressDialog(context)
        progress.setMessage(context.getString(R.string.progress_loading))
        progress.show()
        loadArticle(articleId, ArticleOpener(onFinish, progress, context), ArticleErrorRunnable(onError, progress, context))
    }

    fun applyIdentity() {
        val identity = AnonymousIdentity.Builder()
            .withEmailIdentifier(supportConfig.getDescription())
            .withNameIdentifier(supportConfig.getName())
            .build()

        Zendesk.INSTANCE.setIdentity(identity)
    }

    private class ArticleCallback(val consumer: Consumer<in Article>, val errorFunc: Runnable?) : ZendeskCallback<Article>() {

        override fun onSuccess(article: Article) {
            consumer.accept(article)
        }

        override fun onError(err: ErrorResponse?) {
            errorFunc?.run()
        }
    }
}
