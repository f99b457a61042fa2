package request

import app.viewmodel.BaseViewModel2

/**
 * A view model whose subclasses run a network request; its completion is posted as
 * [Result.Completed] with the response.
 */
abstract class RequestViewModel : BaseViewModel2() {

    sealed class Result {
        class Completed(val response: Any?) : Result()
    }
}
