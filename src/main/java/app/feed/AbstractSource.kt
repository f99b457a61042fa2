/*
 * A base Source whose load always throws UnsupportedOperationException unless a subclass overrides
 * it.
 */
package app.feed

import io.reactivex.Observable

abstract class AbstractSource<T>:Source<T> {
    override fun load(source: CachingSource<T>): Observable<Listing<T>> {
        throw UnsupportedOperationException()
    }
}
