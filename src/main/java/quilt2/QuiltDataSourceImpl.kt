/*
 * Loads quilt pages and passes tile actions and status codes to subscribers through two subjects.
 * A page path under assets/ is read by an asset source; any other path concatenates the cached
 * page with a network fetch composed with RetryWhenTransformer, logged and then switched through a
 * ChainedDispatcher. Both branches are mapped to results, subscribed on the IO scheduler and
 * delivered on the main thread. onCleared completes both subjects, and later sends are ignored by
 * them.
 */
package quilt2

import app.animation.RetryWhenTransformer
import app.article.LogErrorConsumer
import app.callbacks7.ModelMapper
import app.mapping2.BillsResponseMapper
import app.nps.mapping.ChainedDispatcher
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import quilt.FeatureFlagStore
import quilt.QuiltPageSource
import quilt.QuiltRepository
import quilt2.QuiltDataSource.QuiltResult

@Instrumented
class QuiltDataSourceImpl(private val repo: QuiltRepository,
                          private val localPrefs: FeatureFlagStore,
                          val gson: Gson): QuiltDataSource {

    /**
     * A PublishSubject replays nothing, so subscribers only see actions sent after they subscribe.
     */
    private val actionSubject = PublishSubject.create<Action>()

    private val statusSubject = PublishSubject.create<Int>()

    override fun fetchPage(
        apiPath: String,
        networkOnly: Boolean,
        headersMap: Map<String, String>,
        paramsMap: Map<String, String>
    ): Observable<QuiltResult> {
        // A blank path throws right away, before any Observable exists, so the caller gets the
        // exception on its own thread.
        if (apiPath.isBlank())
            throw IllegalArgumentException("apiPath must not be blank")
        val result = when {
            // paths under assets/ are read locally
            apiPath.startsWith("assets/") -> {
                Observable.defer(AssetPageSource(this, apiPath))
            }
            else -> {
                var cachableObservable: Observable<QuiltResponseV2> =
                        Observable.defer(QuiltPageSource(apiPath, repo.cache))
                // With networkOnly the cached source becomes empty, so concatWith emits only the
                // network page; otherwise the cached page comes first and the network one follows.
                if (networkOnly) {
                    cachableObservable = Observable.empty()
                }
                cachableObservable.concatWith(
                        repo.network.api.getPage(apiPath, headersMap, paramsMap)
                                .compose(RetryWhenTransformer(3L))
                                .doOnNext(LogErrorConsumer.LOG_RESPONSE)
                                .switchMap { ChainedDispatcher(repo, apiPath, 1).apply(it) as ObservableSource<QuiltResponseV2> }
                )
            }
        }.map(ModelMapper.QUILT_RESULT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(BillsResponseMapper.ERROR_RESPONSE_MAPPER)
        return result as Observable<QuiltResult>
    }

    override fun fetchPageBasic(apiPath: String, networkOnly: Boolean): Observable<QuiltResult> = fetchPage(apiPath, networkOnly, emptyMap(), emptyMap())

    override fun getActions()= actionSubject

    override fun sendAction(action: Action?) {
        // Null actions are dropped here, because RxJava rejects null emissions.
        if (action == null) {
            return
        }
        actionSubject.onNext(action)
    }

    override fun getLocalPrefs() = localPrefs

    override fun postStatus(status: Int) {
        statusSubject.onNext(status)
    }

    /**
     * Completing the subjects ends every subscription to actions and status codes.
     */
    override fun onCleared() {
        actionSubject.onComplete()
        statusSubject.onComplete()
    }

    override fun getStatusCodes() = statusSubject
}
