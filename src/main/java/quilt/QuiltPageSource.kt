package quilt

import app.mapping.ResponseMapper
import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.Callable

/**
 * The cached copy of a quilt page, read from the cache file named by its path. A page that is not
 * cached, is out of date or can't be read gives nothing, so only the network page follows.
 */
class QuiltPageSource(private val apiPath: String, private val cache: QuiltCacheReader) :
    Callable<ObservableSource<QuiltResponseV2>> {

    override fun call(): ObservableSource<QuiltResponseV2> =
        Observable.fromCallable { QuiltCacheReader.readCache(apiPath) }
            .map { entry -> ResponseMapper(cache, 1).apply(entry) as QuiltResponseV2 }
            .onErrorResumeNext(Observable.empty())
}
