package app.response

import app.viewmodel.BaseViewModel2
import retrofit2.Response

/**
 * A view model that posts a raw HTTP response it fetched as its success state, wrapped in
 * [State.Loaded] (ResultHandler kind 12).
 */
abstract class ApiResponseViewModel : BaseViewModel2() {
    sealed class State {
        class Loaded(val response: Response<*>) : State()
    }
}
