package quilt

import app.cache.CacheEntry
import com.alsabex.cache.CacheManager
import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import timber.log.Timber
import java.util.Date
import java.util.concurrent.Callable

/**
 * Stores the quilt page just fetched from the network in the cache file named by its path (the
 * file QuiltPageSource reads on the next load), then emits the page. A page that can't be stored
 * is still emitted.
 */
class QuiltCallable(
    private val response: QuiltResponseV2,
    private val cache: QuiltCacheReader,
    private val path: String
) : Callable<ObservableSource<QuiltResponseV2>> {

    override fun call(): ObservableSource<QuiltResponseV2> {
        try {
            val entry = CacheEntry()
            entry.fetchTime = Date().time
            entry.data = cache.gson.toJson(response).toByteArray()
            entry.expiryTime = entry.data.size.toLong()
            CacheManager.writeFile(path, entry)
        } catch (e: Exception) {
            Timber.d(e)
        }
        return Observable.just(response)
    }
}
