/*
 * Wraps a Source: load forwards unchanged to delegate, and isCached is true once cache holds that
 * key.
 */
package app.feed

import io.reactivex.Observable

class CachingSource<T>(val delegate: Source<T>):Source<T> {
    val cache = mutableMapOf<String, String>()
    override fun load(source: CachingSource<T>): Observable<Listing<T>> = delegate.load(source)
    fun isCached(key:String):Boolean = cache[key]!=null


}
