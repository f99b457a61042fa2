package request

import app.viewmodel.UiStateViewModel

/**
 * A view model whose subclasses run a network request; its completion is posted as
 * [Result.Completed] with the response.
 */
abstract class RequestViewModel : UiStateViewModel() {

    sealed class Result {
        class Completed(val response: Any?) : Result()
    }
}
