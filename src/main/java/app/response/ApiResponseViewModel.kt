package app.response

import app.viewmodel.UiStateViewModel
import retrofit2.Response

/**
 * A view model that posts a raw HTTP response it fetched as its success state, wrapped in
 * [State.Loaded] (ResultHandler kind 12).
 */
abstract class ApiResponseViewModel : UiStateViewModel() {
    sealed class State {
        class Loaded(val response: Response<*>) : State()
    }
}
