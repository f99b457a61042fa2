/*
 * Checks whether login can proceed and publishes success, or an error, into the inherited state.
 * On the first execute, a non-empty stored sphere order id gives success at once. Otherwise one of
 * two user requests runs on the IO scheduler and reports back on the main thread, and its
 * subscription is kept in the inherited disposables.
 */
package viewmodel2

import app.callbacks6.ResultHandler
import app.sphere2.SpherePrefsStore
import app.viewmodel.UiStateViewModel
import network.auth.LoginApi
import session.SessionStore
import settings.flags.LoginFlags

class LoginCheckViewModel(
    private val loginPreference: SessionStore,
    private val spherePreferences: SpherePrefsStore,
    private val userService: LoginApi,
    private val connectionChecker: LoginFlags
) : UiStateViewModel() {

    private var isFirstLoad = true

    override fun execute(action: Any?) {
        action as LoadState?
        val firstLoad = isFirstLoad
        // The flag is cleared before branching, so every later call takes the network path.
        isFirstLoad = false
        if (spherePreferences.getSphereLastOrderId().isNotEmpty() && firstLoad) {
            mutableState.value = UiStateViewModel.UiState.SuccessState(Outcome.Success)
        } else {
            disposables.add(
                when {
                    // Without the v4 flag, a missing stored user id throws NullPointerException
                    // here, before any request starts.
                    connectionChecker.loginV4Enabled() -> userService.getUsers()
                    else -> userService.getUserProfile(loginPreference.getUserId()!!)
                }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ mutableState.value = UiStateViewModel.UiState.SuccessState(Outcome.Success) }, { postError(it) })
            )
        }
    }

    sealed class LoadState {
        object Idle : LoadState()
    }

    sealed class Outcome {
        object Loading : Outcome()
        object Success : Outcome()
        class Error(val message: String) : Outcome()
    }
}
