package app.portin

import app.callbacks7.ResultDispatcher
import app.mapping2.ModelMapper
import app.viewmodel.UiStateViewModel
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

/**
 * Port-in status page: loads the "portin-status" quilt page and posts it as a [PortInState2]; the
 * QuiltDataSource calls of the page's cards go to [quiltDelegate].
 */
class PortInStatusViewModel(val quiltDelegate: QuiltDataSource) : UiStateViewModel(), QuiltDataSource by quiltDelegate {

    sealed class PortInState2 {
        object Idle : PortInState2()
        object Loading : PortInState2()
        class Result2(val response: QuiltResponse) : PortInState2()
    }

    override fun onCleared() {
        disposables.dispose()
        quiltDelegate.onCleared()
    }

    /**
     * Any call loads the page again. A page without widgets, or a failed load, posts the error and
     * ends in Loading instead of failing the stream.
     */
    override fun execute(o: Any?) {
        disposables.add(quiltDelegate.fetchPageBasic("portin-status", true)
            .flatMap(ModelMapper(4) as io.reactivex.functions.Function<QuiltDataSource.QuiltResult, io.reactivex.Observable<Any>>)
            .onErrorReturn(SphereActionMapper(this, 0))
            .subscribe(ResultDispatcher<Any>(this, 12)))
    }
}
