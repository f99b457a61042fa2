/*
 * Loads an Observable of Listing from a CachingSource. The nested Base throws
 * UnsupportedOperationException from load unless a subclass overrides it.
 */
package app.feed

import io.reactivex.Observable

interface Source<T>{
    fun load(source: CachingSource<T>):Observable<Listing<T>>
    abstract class Base<T>:Source<T>{
        override fun load(source: CachingSource<T>): Observable<Listing<T>> {
            throw UnsupportedOperationException()
        }

    }
}
