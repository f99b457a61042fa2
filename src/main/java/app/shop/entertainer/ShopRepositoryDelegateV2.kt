/*
 * Same shape as ShopRepositoryDelegate. Clearing disposes local disposables and then the delegate,
 * execute ignores all events, and Result2 here also has a Success case.
 */
package app.shop.entertainer

import app.viewmodel.UiStateViewModel
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class ShopRepositoryDelegateV2(private val delegate: QuiltDataSource) :
    UiStateViewModel(),
    QuiltDataSource by delegate {

    public override fun onCleared() {
        disposables.dispose()
        delegate.onCleared()
    }

    override fun execute(event: Any?) {
        when (event) {
            else -> Unit
        }
    }

    abstract class UiEvent

    sealed class Result2 {
        object Idle : Result2()
        class Failure(val response: QuiltResponse) : Result2()
        /**
         * Success wraps a QuiltResponse, just as Failure does.
         */
        class Success(val response: QuiltResponse) : Result2()
    }
}
