/*
 * Fetches a page of the signed-in user's transactions, sending the CachingSource's cache as the
 * query only when it holds a paging key.
 */
package app.sphere

import app.feed.CachingSource
import app.feed.Listing
import app.feed.Source
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import paging.SphereApi
import io.reactivex.Observable
import session.SessionStore

class TransactionPageSource(
        private val sphereService: SphereApi, private val loginPreference: SessionStore
)
    : Source.Base<Transaction>() {
    override fun load(source: CachingSource<Transaction>): Observable<Listing<Transaction>> {
        // The cached query is only sent along when it holds a paging key
        val cache = when {
            // For example, a cache holding only next=abc is sent whole, while a cache holding none
            // of prev, next or limit is replaced by an empty map.
            source.isCached("prev")
                    || source.isCached("next")
                    || source.isCached("limit") -> source.cache
            else -> emptyMap()
        }

        // getUserId()!! throws at call time when no user id is stored, before any request is
        // built.
        return sphereService.getTransactions(loginPreference.getUserId()!!, cache)
                .map { it }
    }
}
