package transform

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import list.adapter.BaseItemAdapter

/**
 * Shows each list that comes down the stream in [adapter]: on the main thread the list becomes
 * the adapter's items and the adapter is told its data changed; the list is then passed on.
 */
class HelpItemTransformer(private val adapter: BaseItemAdapter<*, *>) : ObservableTransformer<List<Any?>, List<Any?>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<List<Any?>>): ObservableSource<List<Any?>> =
        upstream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                (adapter as BaseItemAdapter<Any?, *>).items = it
                adapter.notifyDataSetChanged()
            }
}
