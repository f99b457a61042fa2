package sphereekyc

import app.sphere2.SpherePrefsStore
import app.viewmodel.UiStateViewModel
import session.SessionStore

/**
 * Chooses the first screen of the Sphere card order flow: an order already placed shows its
 * loading screen, otherwise the user's e-mail address is verified first.
 */
class SphereEkycViewModel(private val spherePrefs: SpherePrefsStore, private val loginPreference: SessionStore) :
    UiStateViewModel() {

    sealed class Action {
        object Init : Action()
    }

    sealed class Result {
        object ShowCardOrder : Result()
        object ShowOrderLoading : Result()
        class EmailVerification(val email: String?) : Result()
    }

    override fun execute(action: Any?) {
        if (action is Action.Init) {
            if (spherePrefs.getSphereLastOrderId().isNotEmpty()) {
                sendResult(Result.ShowOrderLoading)
            } else {
                sendResult(Result.EmailVerification(loginPreference.getEmailAddress()))
            }
        }
    }
}
