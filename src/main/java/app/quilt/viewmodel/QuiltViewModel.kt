/*
 * Turns events into page loads through the wrapped data source, and also exposes that same data
 * source by delegating its interface to it. A device-insurance event starts a fetch whose
 * subscription goes into disposables. Each emitted result is then sent as a Result2.Success or
 * posted as an error, and onCleared is passed on to the delegate.
 */
package app.quilt.viewmodel

import app.viewmodel.UiStateViewModel
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class QuiltViewModel(
    private val quiltDelegate: QuiltDataSource
): UiStateViewModel(), QuiltDataSource by quiltDelegate {

    sealed class Event2 {
        object DeviceInsuranceEvent: Event2()
    }

    sealed class Result2 {
        class Success(val quiltResponse: QuiltResponse): Result2()
    }

    override fun onCleared() {
        quiltDelegate.onCleared()
    }

    override fun execute(event: Any?) {
        when(event) {
            is Event2.DeviceInsuranceEvent -> {
                // The fetch asks for the page named "device-insurance"; any other event type is
                // ignored by the when.
                disposables.add(quiltDelegate.fetchPageBasic("device-insurance", true)
                        .subscribe({ result -> handleResult(result) }, { error -> handleError(error) })
                )
            }
        }
    }

    /** A loaded page becomes a Result2.Success; a maintenance result is posted as an error. */
    private fun handleResult(result: QuiltDataSource.QuiltResult) {
        if (result is QuiltDataSource.QuiltResult.Success) sendResult(Result2.Success(result.response))
        else postError(Throwable(result.toString()))
    }

    override fun handleError(error: Throwable) {
        postError(error)
    }
}
