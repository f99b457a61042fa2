package app.feed

import io.reactivex.Observable as o_2

/**
 * Rejects every load until a subclass overrides load.
 */
abstract class AbstractSource<T>:Source<T> {
    override fun load(source: CachingSource<T>): o_2<Listing<T>> {
        throw UnsupportedOperationException()
    }
}
