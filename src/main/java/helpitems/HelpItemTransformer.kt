package helpitems

import app.help2.HelpSectionAdapter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Puts each emitted list of help items into the adapter and redraws it, passing the list on.
 */
class HelpItemTransformer(private val adapter: HelpSectionAdapter) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        upstream.doOnNext {
            adapter.items = (it as List<*>).filterNotNull()
            adapter.notifyDataSetChanged()
        }
}
